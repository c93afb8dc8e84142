package unnamed

import app.preferences.AppPreferences
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition

/** Stores the Top Stories edition that the user picks on the edition screen ([view]). */
class TopStoriesEditionPresenter(private val preferences: AppPreferences) {
    @JvmField
    var view: EditionView? = null

    fun selectEdition(edition: TopStoriesEdition) = preferences.setSelectedTopStoriesEdition(edition)
}
