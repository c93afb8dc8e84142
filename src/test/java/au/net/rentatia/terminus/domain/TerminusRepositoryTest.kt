/*
 * Runs the content API's use cases against the REST repository, which reaches the stub servers
 * through an API built from DataSourceConfig. Most checks block on RxJava streams: a request's
 * teasers come on observable, and paging or count details come on metadata as a map. Other checks
 * cover the two new-content use cases, which compare what was shown with what a fresh fetch lists,
 * and the topic lists built from the topics saved in AppPreferences.
 */
package au.net.rentatia.terminus.domain

import app.analytics.params.IndexRequest
import app.analytics.params.SearchRequest
import app.analytics.params.SectionRequest
import app.content4.ContentUri
import app.content4.TopicItem
import app.analytics.params.CategoryContentsRequest
import app.location.search.SavedLocationStore
import app.analytics.params.EmptyRequest
import app.preferences.AppPreferences
import au.net.rentatia.apollo.domain.models.params.CheckForNewContentParams
import au.net.rentatia.apollo.domain.usecase.CheckForNewContentUseCase
import au.net.rentatia.apollo.domain.usecase.ExcludingListUseCase
import au.net.rentatia.apollo.domain.usecase.FeaturedListUseCase
import au.net.rentatia.apollo.domain.usecase.GetContentByUriUseCase
import au.net.rentatia.apollo.domain.usecase.HasNewContentUseCase
import au.net.rentatia.apollo.domain.usecase.GetJustInTeasersUseCase
import au.net.rentatia.apollo.domain.usecase.LoadContentUseCase
import au.net.rentatia.apollo.domain.usecase.LoadUrlUseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import errors.ApiError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** The content API's REST repository against the stand-in server: paging, collections and its error rules. */
@RunWith(RobolectricTestRunner::class)
class TerminusRepositoryTest {
    private val servers = StubServers.start(0)
    /**
     * Both base urls point at the stub servers, with API version V2, cache policy NO_CACHE and
     * logging off.
     */
    private val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
        servers.url, null, DataSourceConfig.LogLevel.NONE)
    private val repository = TerminusRepository(TerminusRepository.createTerminusApi(RuntimeEnvironment.getApplication(), config), config)

    @After
    fun stop() = servers.stop()

    @Test
    fun justInPagesFollowTheNextLink() {
        // IndexRequest(2) asks for two teasers per page. The metadata is subscribed to before the
        // teasers are collected, and single() requires it to have emitted exactly one map, whose
        // next link is fetched as the second page.
        val first = GetJustInTeasersUseCase(repository).execute(IndexRequest(2))
        val metadata = first.metadata!!.test()
        val page1 = first.observable.toList().blockingGet().map { it.identifier }
        val next = metadata.values().single()["next"]!!
        val page2 = LoadUrlUseCase(repository).execute(SearchRequest(next)).observable.toList().blockingGet().map { it.identifier }

        assertEquals(2, page1.size)
        assertEquals(2, page2.size)
        assertTrue(page1.intersect(page2.toSet()).isEmpty())
    }

    @Test
    fun contentUriGivesItsOneTeaser() {
        val teaser = GetContentByUriUseCase(repository).execute(SectionRequest(ContentUri.ofArticle(page1Id()))).toSingle().blockingGet()
        assertEquals(page1Id(), teaser.identifier)
    }

    /**
     * The identifier of the first teaser on a one-item Just In page.
     */
    private fun page1Id() = repository.fetchJustinTopic(1).observable.blockingFirst().identifier

    @Test
    fun collectionGivesItsTeasersAndCountButOnlyCollectionsAreAsked() {
        // A coremedia collection asked for with a size of 3: three teasers come back and the count
        // entry in the metadata is the string 3.
        val result = LoadContentUseCase(repository).execute(SectionRequest(ContentUri.of("6640572", "collection", "coremedia"), 3))
        val metadata = result.metadata!!.test()
        assertEquals(3, result.observable.toList().blockingGet().size)
        assertEquals("3", metadata.values().single()["count"])

        // An article uri given to fetchCollection ends the stream with an ApiError of code 123004
        // instead of teasers.
        val error = repository.fetchCollection(ContentUri.ofArticle("101"), null).observable.test().await().errors().single()
        assertEquals(123004, (error as ApiError).code)
    }

    @Test
    fun topicTeasersAreFetchedAndAnUnknownTopicGivesNone() {
        val politics = repository.fetchAbcNewsTeasers(TopicItem("103104972"), "", 5).observable.toList().blockingGet()
        // An unknown topic completes with no teasers and no error.
        val unknown = repository.fetchAbcNewsTeasers(TopicItem("no-such-topic"), "", 5).observable.test().await()

        assertTrue(politics.isNotEmpty() && politics.all { it.identifier.isNotEmpty() })
        unknown.assertNoErrors().assertNoValues()
    }

    @Test
    fun aTopicHasNewContentOnlyWhenItListsATeaserNotShown() {
        // app.content.TopicItem wraps the content4 TopicItem; the use case keys its request by the
        // wrapper while the repository takes the inner topic.
        val topic = app.content.TopicItem(TopicItem("103104972"))
        val useCase = HasNewContentUseCase(SavedLocationStore(RuntimeEnvironment.getApplication().getSharedPreferences("l", 0)), repository)
        val shown = repository.fetchAbcNewsTeasers(topic.topic, "melbourne", 3).observable.toList().blockingGet()
            .map { ContentUri.ofDocType(it.identifier, it.docType) }

        // With all three fetched teasers marked shown there is nothing new; dropping the first
        // from the shown list leaves a listed teaser unshown, so the answer is true.
        assertEquals(false, useCase.execute(CategoryContentsRequest(mapOf(topic to shown))).toSingle().blockingGet())
        assertEquals(true, useCase.execute(CategoryContentsRequest(mapOf(topic to shown.drop(1)))).toSingle().blockingGet())
    }

    @Test
    fun aCollectionHasNewContentOnlyWhenItHoldsATeaserNotShownAndAFailedFetchHasNone() = runBlocking {
        val useCase = CheckForNewContentUseCase(repository)
        val section = SectionRequest(ContentUri.of("6640572", "collection", "coremedia"), 3)

        // The shown ids match the collection's three teasers, so nothing is new; without 201 there
        // is, and an article uri, whose collection fetch fails, gives false rather than an error.
        assertEquals(false, useCase.execute(CheckForNewContentParams(section, listOf("501", "102", "201"))))
        assertEquals(true, useCase.execute(CheckForNewContentParams(section, listOf("501", "102"))))
        assertEquals(false, useCase.execute(CheckForNewContentParams(SectionRequest(ContentUri.ofArticle("101"), 3), emptyList())))
    }

    @Test
    fun myTopicsListsTheChosenTopicsInTheUsersOrderAndThePickerOffersTheRest() {
        // setTopics returns the preferences, so the saved order, 103104900 then 103104972, is what
        // both use cases read.
        val preferences = AppPreferences.create(RuntimeEnvironment.getApplication()).setTopics(arrayOf("103104900", "103104972"))

        val mine = FeaturedListUseCase(preferences, repository).execute(EmptyRequest()).toSingle().blockingGet()
        val offered = ExcludingListUseCase(preferences, repository).execute(EmptyRequest()).toSingle().blockingGet()

        assertEquals(listOf("103104900", "103104972"), mine.map { it.topic.id })
        // The picker offers only the topic not saved, 103104992.
        assertEquals(listOf("103104992"), offered.map { it.topic.id })
    }
}
