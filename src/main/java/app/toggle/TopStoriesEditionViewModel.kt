/*
 * Keeps the top stories editions from remote config and the selected edition in Compose state,
 * starting the selection from preferences. selectEdition saves to preferences and then updates the
 * state, while setSelectedEdition updates only the state.
 */
package app.toggle

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.base.RemoteConfig
import app.preferences.AppPreferences
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition

class TopStoriesEditionViewModel(
    private val preferences: AppPreferences,
) : ViewModel() {

    private val selectedEdition = mutableStateOf(preferences.getSelectedTopStoriesEdition())
    /**
     * Built once, when the view model is created.
     */
    private val editions = mutableStateOf(buildEditions())

    fun getEditions() = editions.value

    fun selectEdition(topStoriesEdition: TopStoriesEdition) {
        preferences.setSelectedTopStoriesEdition(topStoriesEdition)
        setSelectedEdition(topStoriesEdition)
    }

    fun setSelectedEdition(topStoriesEdition: TopStoriesEdition) {
        selectedEdition.value = topStoriesEdition
    }

    private fun buildEditions(): List<TopStoriesEdition> {
        return RemoteConfig.topStoriesEditions.mappedFeeds.map {
            // The fourth value is the id, except that any casing of "National", such as
            // "NATIONAL", becomes exactly "National".
            TopStoriesEdition(
                it.id,
                it.name,
                it.description,
                if (it.id.equals("National", ignoreCase = true)) "National" else it.id
            )
        }
    }

    fun getSelectedEdition() = selectedEdition.value
}
