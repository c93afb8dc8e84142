/*
 * Tests TeaserOptionsStateImpl against fakes that log to one events list: a saved-item repository
 * that holds "a1" at the start, and an options repository whose calls log share and refresh.
 * Options are built from the params in the SavedStateHandle. A story with a link gets Share, then
 * RemoveSaved or Save depending on whether it is saved, then Cancel. Each click logs its action
 * followed by a refresh.
 */
package app.teaser.options

import androidx.lifecycle.SavedStateHandle
import app.coroutine.ClosableScope
import app.loadstate.LoadState
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeaserOptionsStateTest {

    private val events = mutableListOf<String>()
    private val saved = mutableSetOf("a1")
    private val repository = object : SavedItemRepository {
        override suspend fun isSaved(id: String) = id in saved
        // Save adds the id, so a later isSaved answers true.
        override suspend fun save(id: String, contentType: String, contentSource: String) { events += "save $id $contentType $contentSource"; saved += id }
        override suspend fun remove(id: String) { events += "remove $id"; saved -= id }
    }
    private val navigation = object : TeaserOptionsRepository {
        override suspend fun loadTeaserOptions(teaserParams: TeaserParams) { events += "share ${teaserParams.id}" }
        override suspend fun refreshOptions() { events += "refresh" }
    }

    /**
     * The Unconfined dispatcher runs launched work at once on the calling thread, so options are
     * already Loaded and events already logged when each call returns.
     */
    private fun state(params: TeaserParams) = TeaserOptionsStateImpl(
        ClosableScope(Dispatchers.Unconfined), repository, navigation, SavedStateHandle(mapOf("teaserParams" to params)),
    )

    @Test
    fun `a saved story with a link offers share, remove and cancel, and removing it unsaves the story and refreshes the sheet`() {
        val state = state(TeaserParams("a1", "article", "coremedia", "https://news.example/a1"))
        val options = (state.options as LoadState.Loaded).data

        assertEquals(listOf(TeaserOption.Share::class, TeaserOption.RemoveSaved::class, TeaserOption.Cancel::class), options.map { it::class })
        // options[1] is RemoveSaved and options[0] is Share, so the events run remove, refresh,
        // share, refresh.
        state.onOptionClick(options[1])
        state.onOptionClick(options[0])
        assertEquals(listOf("remove a1", "refresh", "share a1", "refresh"), events)
    }

    @Test
    fun `an unsaved story without a link offers save and cancel only`() {
        val state = state(TeaserParams("b2", "audio", "terminus", null))
        val options = (state.options as LoadState.Loaded).data

        assertEquals(listOf(TeaserOption.Save::class, TeaserOption.Cancel::class), options.map { it::class })
        state.onOptionClick(options[0])
        assertEquals(listOf("save b2 audio terminus", "refresh"), events)
    }
}
