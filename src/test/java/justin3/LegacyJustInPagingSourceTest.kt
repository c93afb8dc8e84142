/*
 * Loads the Just In feed through LegacyJustInPagingSource over a real repository aimed at the
 * StubServers instance, whose store also supplies the expected story ids. The first page must hold
 * every story in store order, and the page after it must be empty. getLatestItems must agree with
 * the start of the same list.
 */
package justin3

import androidx.paging.PagingSource
import au.net.rentatia.apollo.domain.usecase.GetJustInTeasersUseCase
import au.net.rentatia.apollo.domain.usecase.LoadUrlUseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** Just In (REST, the remote-config default): the latest stories page in, and the new-content check reads the same top. */
@RunWith(RobolectricTestRunner::class)
class LegacyJustInPagingSourceTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    @Test
    fun theLatestStoriesLoadAndTheNewContentCheckReadsTheSameTop() = runBlocking {
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(RuntimeEnvironment.getApplication(), config), config)
        val latest = GetJustInTeasersUseCase(repository)
        // The lambda keys each teaser by its identifier, so the page data are id strings
        // comparable with the store's.
        val source = LegacyJustInPagingSource(latest, LoadUrlUseCase(repository)) { it.identifier }

        // A Refresh with a null key asks for the first page; 20 is the load size and placeholders
        // are off.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val stories = servers.store.stories().map { it["id"].toString() }

        assertEquals(stories, page.data)
        // The feed links on past its end; that page is empty.
        val next = source.load(PagingSource.LoadParams.Append(page.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(emptyList<String>(), next.data)
        // position = 3 yields the first three ids in the same order.
        assertEquals(stories.take(3), latest.getLatestItems(position = 3).map { it.identifier })
    }
}
