/*
 * Converts between in-app navigation targets and URIs in both directions. toUri renders each
 * AppLink case as an abcapp URI, or returns the stored URL for Article and External. The
 * companion's parse maps a URI back to a case, and logs and returns null when an abcapp URI is not
 * recognised. Parceling depends on that pair: writeToParcel stores only the URI from toUri, and
 * CREATOR rebuilds the object by running parse on it. The two methods must stay in step for a
 * value to survive being parceled.
 */
package au.net.rentatia.apollo.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import unnamed.NotificationSource
import unnamed.articleIdsFromUri

/**
 * This type represents all supported URLs that can be used to navigate around the app.
 */
sealed class AppLink : Parcelable {

    data class Screen(val destination: ScreenDestination) : AppLink()
    data class Action(val actionType: ActionType) : AppLink()
    /**
     * articleIds may hold several ids. When originalURL is non-null, toUri returns it unchanged
     * instead of building an abcapp article URI from the ids.
     */
    data class Article(val articleIds: List<String>, val originalURL: Uri?) : AppLink()
    /**
     * parse puts any URI whose scheme is not abcapp here, and toUri gives back the same Uri.
     */
    data class External(val url: Uri) : AppLink()

    /**
     * Renders this link as a URI that parse maps back to a link, which writeToParcel depends on.
     * The when blocks are expressions over sealed types, so adding a destination or action without
     * a branch here stops compilation, while parse has to be extended by hand.
     */
    fun toUri(): Uri {
        return when (this) {
            is Screen -> when (destination) {
                // Onboarding is the only screen with its own host, and parse accepts any path
                // under that host for it.
                ScreenDestination.Onboarding -> Uri.parse("abcapp://onboarding")
                ScreenDestination.Home -> Uri.parse("abcapp://home")
                ScreenDestination.TopStories -> Uri.parse("abcapp://home/top_stories")
                ScreenDestination.MyTopics -> Uri.parse("abcapp://home/mytopics")
                ScreenDestination.JustIn -> Uri.parse("abcapp://home/just_in")
                ScreenDestination.Saved -> Uri.parse("abcapp://home/saved")
                ScreenDestination.Browse -> Uri.parse("abcapp://home/browse")
                ScreenDestination.BrowseTopics -> Uri.parse("abcapp://home/topics")
                ScreenDestination.BrowseLiveStreams -> Uri.parse("abcapp://home/live_streams")
                ScreenDestination.BrowseMoreABC -> Uri.parse("abcapp://home/more_abc")
                is ScreenDestination.BrowseTopic -> Uri.parse("abcapp://home/topic?id=${destination.topicId}")
                ScreenDestination.Settings -> Uri.parse("abcapp://home/settings")
                ScreenDestination.SettingsNotifications -> Uri.parse("abcapp://home/settings/notifications")
                is ScreenDestination.Article -> Uri.parse("abcapp://home/article?id=${destination.articleId}")
            }
            is Action -> when (actionType) {
                is ActionType.AddTopic -> Uri.parse("abcapp://action/add_topic?id=${actionType.topicId}")
                is ActionType.ShowMessage -> Uri.parse("abcapp://action/show_message?message=${Uri.encode(actionType.message)}")
                is ActionType.SubscribeToTopic -> Uri.parse(
                    "abcapp://action/subscribe?id=${actionType.topicId}&notification_source=${actionType.notificationSource.value}"
                )
                is ActionType.UnsubscribeToTopic -> Uri.parse(
                    "abcapp://action/unsubscribe?id=${actionType.topicId}&notification_source=${actionType.notificationSource.value}"
                )
            }
            is Article -> originalURL ?: Uri.parse("abcapp://home/article?id=${articleIds.joinToString(",")}")
            is External -> url
        }
    }

    /**
     * Destinations without parameters are singletons, while BrowseTopic and Article carry an id
     * and compare by value.
     */
    sealed class ScreenDestination {
        object Home : ScreenDestination()
        object Onboarding : ScreenDestination()

        object TopStories : ScreenDestination()
        object MyTopics : ScreenDestination()
        object JustIn : ScreenDestination()
        object Saved : ScreenDestination()

        object Browse : ScreenDestination()
        object BrowseTopics : ScreenDestination()
        object BrowseLiveStreams : ScreenDestination()
        object BrowseMoreABC : ScreenDestination()
        data class BrowseTopic(val topicId: String) : ScreenDestination()

        object Settings : ScreenDestination()
        object SettingsNotifications : ScreenDestination()

        data class Article(val articleId: String) : ScreenDestination()
    }

    /**
     * Subscribe and unsubscribe also record where the request came from, which parse takes from
     * the URI, the caller or NOT_SPECIFIED.
     */
    sealed class ActionType {
        data class AddTopic(val topicId: String) : ActionType()
        data class ShowMessage(val message: String) : ActionType()
        data class SubscribeToTopic(
            val topicId: String,
            val notificationSource: NotificationSource
        ) : ActionType()

        data class UnsubscribeToTopic(
            val topicId: String,
            val notificationSource: NotificationSource
        ) : ActionType()
    }

    /**
     * Zero because the parcel holds only a Uri and no file descriptors.
     */
    override fun describeContents(): Int = 0
    /**
     * Only the URI from toUri is written, so anything toUri leaves out is lost on the way through
     * a Parcel. An Article with an originalURL is written as that URL and rebuilt by parse from
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.toUri(), flags)
    }

    companion object {

        private val TAG = AppLink::class.java.simpleName
        /**
         * explicitNotificationSource is used only for subscribe and unsubscribe URIs that lack a
         * notification_source parameter. Checks run in a fixed order and the first match returns,
         * so articleIdsFromUri is tried on every URI before the scheme is looked at.
         */
        fun parse(
            url: Uri,
            explicitNotificationSource: NotificationSource? = null
        ): AppLink? {
            // Whatever articleIdsFromUri yields is wrapped in a one-element list, and the URI is
            // kept as originalURL so toUri returns it unchanged.
            articleIdsFromUri(url)?.let { articleIds ->
                return Article(
                    articleIds = listOf(articleIds),
                    originalURL = url,
                )
            }
            // A missing or different scheme goes to External, so parse returns null only for
            // abcapp URIs it does not recognise.
            if (url.scheme == "abcapp") {
                if (url.host == "home") {
                    // An empty path and a bare slash both mean Home.
                    if (url.path == "/" || url.path == "") {
                        return Screen(ScreenDestination.Home)
                    }
                    if (url.path == "/top_stories") {
                        return Screen(ScreenDestination.TopStories)
                    }
                    if (url.path == "/mytopics") {
                        return Screen(ScreenDestination.MyTopics)
                    }
                    if (url.path == "/just_in") {
                        return Screen(ScreenDestination.JustIn)
                    }
                    if (url.path == "/saved") {
                        return Screen(ScreenDestination.Saved)
                    }
                    if (url.path == "/browse") {
                        return Screen(ScreenDestination.Browse)
                    }
                    if (url.path == "/topics") {
                        return Screen(ScreenDestination.BrowseTopics)
                    }
                    if (url.path == "/live_streams") {
                        return Screen(ScreenDestination.BrowseLiveStreams)
                    }
                    if (url.path == "/more_abc") {
                        return Screen(ScreenDestination.BrowseMoreABC)
                    }
                    // Without an id query parameter this check fails, and the URI falls through to
                    // the unsupported-URL log and returns null.
                    if (url.path == "/topic" && url.getQueryParameter("id") != null) {
                        return Screen(ScreenDestination.BrowseTopic(url.getQueryParameter("id")!!))
                    }
                    if (url.path == "/settings") {
                        return Screen(ScreenDestination.Settings)
                    }
                    if (url.path == "/settings/notifications") {
                        return Screen(ScreenDestination.SettingsNotifications)
                    }
                    // The id parameter is split on commas, so id=1,2 gives an Article holding
                    // ["1","2"] with no originalURL, matching what toUri builds for such an
                    // Article.
                    if (url.path == "/article" && url.getQueryParameter("id") != null) {
                        return Article(
                            articleIds = url.getQueryParameter("id")!!.split(","),
                            originalURL = null
                        )
                    }
                    if (url.path == "/article" && url.getQueryParameter("id") != null) {
                        return Screen(ScreenDestination.Article(url.getQueryParameter("id")!!))
                    }
                    Log.i(TAG, "Unsupported URL: $url")
                    return null
                } else if (url.host == "onboarding") {
                    // Any path under the onboarding host, including none, opens Onboarding.
                    return Screen(ScreenDestination.Onboarding)
                }
                // The home branch always returns, so this is reached only for hosts other than
                // home and onboarding.
                if (url.host == "action") {
                    if (url.path == "/subscribe" && url.getQueryParameter("id") != null) {
                        // The URI's own notification_source takes precedence over
                        // explicitNotificationSource, which takes precedence over NOT_SPECIFIED.
                        val notificationSource: NotificationSource =
                            if (url.getQueryParameter("notification_source") != null) {
                                NotificationSource.get(url.getQueryParameter("notification_source")!!)
                            } else {
                                explicitNotificationSource ?: NotificationSource.NOT_SPECIFIED
                            }
                        return Action(
                            actionType = ActionType.SubscribeToTopic(
                                url.getQueryParameter("id")!!,
                                notificationSource
                            )
                        )
                    }
                    if (url.path == "/unsubscribe" && url.getQueryParameter("id") != null) {
                        // Same source precedence as for subscribe.
                        val notificationSource: NotificationSource =
                            if (url.getQueryParameter("notification_source") != null) {
                                NotificationSource.get(url.getQueryParameter("notification_source")!!)
                            } else {
                                explicitNotificationSource ?: NotificationSource.NOT_SPECIFIED
                            }
                        return Action(
                            actionType = ActionType.UnsubscribeToTopic(
                                url.getQueryParameter("id")!!,
                                notificationSource
                            )
                        )
                    }
                    // getQueryParameter returns the message decoded, which undoes the Uri.encode
                    // applied in toUri.
                    if (url.path == "/show_message" && url.getQueryParameter("message") != null) {
                        return Action(actionType = ActionType.ShowMessage(url.getQueryParameter("message")!!))
                    }
                    if (url.path == "/add_topic" && url.getQueryParameter("id") !== null) {
                        return Action(actionType = ActionType.AddTopic(url.getQueryParameter("id")!!))
                    }
                    Log.i(TAG, "Unsupported URL: $url")
                    return null
                }
                // Reached for abcapp URIs whose host is none of home, onboarding or action,
                // including one with no host.
                Log.i(TAG, "Unsupported URL: $url")
                return null
            } else {
                // Non-abcapp URIs are kept whole, and nothing inside them is checked.
                return External(url = url)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AppLink> = object : Parcelable.Creator<AppLink> {
            override fun createFromParcel(parcel: Parcel): AppLink {
                // Reverses writeToParcel by reading the Uri back and parsing it. Both !!
                // assertions throw if the Uri is missing or parse returns null, so parceling
                // relies on every written URI being one that parse accepts.
                return parse(parcel.readParcelable(Uri::class.java.classLoader)!!)!!
            }

            // Supplies the empty array that the Parcelable.Creator contract asks for when arrays
            // of links are unparceled.
            override fun newArray(size: Int): Array<out AppLink?> = arrayOfNulls(size)
        }
    }
}
