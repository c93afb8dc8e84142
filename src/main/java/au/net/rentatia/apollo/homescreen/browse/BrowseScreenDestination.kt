/*
 * Lists the browse sub-screens as Parcelable singleton objects, so one can be carried inside
 * HomeScreenDestination.Browse and parceled with it.
 */
package au.net.rentatia.apollo.homescreen.browse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BrowseScreenDestination : Parcelable {
    @Parcelize
    object Browse : BrowseScreenDestination()

    @Parcelize
    object BrowseTopics : BrowseScreenDestination()

    @Parcelize
    object BrowseLiveStreams : BrowseScreenDestination()

    @Parcelize
    object BrowseMoreABC : BrowseScreenDestination()
}
