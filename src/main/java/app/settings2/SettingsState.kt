/*
 * Holds the settings screen's values as one immutable snapshot, whose defaults are a logged-out,
 * non-staging state with no edition chosen.
 */
package app.settings2

import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition
import app.location.search.UserLocation
import app.preferences.CustomArticleUrlData

/**
 * Every field has a default, so SettingsState() is a valid starting state, and because all fields
 * are vals, changes are made by copy.
 */
data class SettingsState(
    val isRestOfWorld: Boolean = false,
    val isLoggedIn: Boolean = false,
    val topStoriesEdition: TopStoriesEdition? = null,
    val localNewsLocation: UserLocation = UserLocation(),
    val weatherLocation: UserLocation = UserLocation(),
    val removeDuplicates: Boolean = false,
    val customArticleUrlData: CustomArticleUrlData = CustomArticleUrlData(),
    val isStaging: Boolean = false,
    val isVideoEnabled: Boolean = false,
    val isOptedIntoFutureNews: Boolean = false,
)
