package au.net.rentatia.apollo.settings.ui.topstoriesedition

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaCardListSource
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition
import feeds.FeedRegistry
import preferences.TopStoriesEditionPreferences

/**
 * View model for choosing the Top Stories edition.
 */
class TopStoriesEditionViewModel(
    private val preferences: TopStoriesEditionPreferences
) : ViewModel() {

    /**
     * The currently selected edition, held as Compose state so that observers are notified of changes.
     */
    var selectedEdition : TopStoriesEdition by mutableStateOf(preferences.selectedEdition)

    /**
     * List of [TopStoriesEdition]s built from the mapped feeds.
     */
    val editions: List<TopStoriesEdition> by mutableStateOf(buildEditions())

    /**
     * Generates a list of [TopStoriesEdition]s from the list of [CoreMediaCardListSource].
     */
    fun buildEditions(): List<TopStoriesEdition> {
        // Built once when the view model is created; editions is never rebuilt, so feed changes
        // after that are not reflected.
        return mutableListOf<TopStoriesEdition>().apply {
            // One edition per mapped feed, in registry order; no mapped feeds gives an empty list.
            FeedRegistry.feeds.getMappedFeeds().forEach {
                // The tag is "National" for an id equal to "national" in any letter case; every
                // other feed uses its id unchanged.
                add(
                    TopStoriesEdition(
                        id = it.id,
                        name = it.name,
                        desc = it.description,
                        key = if (it.id.equals("national", true)) {
                            "National"
                        } else {
                            it.id
                        }
                    )
                )
            }
        }
    }

    /**
     * Change the current selected edition to this [edition].
     *
     * Saves this selection to the preferences.
     */
    fun selectEdition(edition: TopStoriesEdition) {
        // Persisted first: if saving throws, selectedEdition keeps its old value.
        preferences.saveSelectedEdition(edition)
        selectedEdition = edition
    }
}
