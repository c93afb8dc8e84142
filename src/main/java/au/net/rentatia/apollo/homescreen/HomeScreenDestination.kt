/*
 * Models each place the home screen can show as one Parcelable sealed type, so a destination can
 * be written to a Parcel; fixed screens are singleton objects and the rest are data classes
 * carrying their parameters.
 */
package au.net.rentatia.apollo.homescreen

import android.os.Parcelable
import au.net.rentatia.apollo.homescreen.browse.BrowseScreenDestination
import au.net.rentatia.apollo.settings.SettingsScreenDestination
import kotlinx.parcelize.Parcelize

sealed class HomeScreenDestination : Parcelable {

    @Parcelize
    object TopStories : HomeScreenDestination()

    @Parcelize
    object MyTopics : HomeScreenDestination()

    @Parcelize
    object JustIn : HomeScreenDestination()

    @Parcelize
    object Saved : HomeScreenDestination()

    /**
     * Wraps a browse sub-screen, so one home destination can name any browse destination.
     */
    @Parcelize
    data class Browse(val browseDestination: BrowseScreenDestination) : HomeScreenDestination()

    @Parcelize
    data class BrowseTopic(val topicId: String) : HomeScreenDestination()

    @Parcelize
    data class Settings(val settingsDestination: SettingsScreenDestination) :
        HomeScreenDestination()
}
