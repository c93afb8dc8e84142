/*
 * Builds and registers the video route: navigateToVideo puts the id in the path and an encoded
 * tracking referrer in the query, and the destination declares the id as required and the
 * referrer, parsed by ReferrerNavType, as nullable.
 */
package app.deeplink

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import app.inject.fragment.BlackBackgroundFragment
import app.apollo.analytics.ReferrerNavType
import app.tracking.ArticleTrackingInfo
import app.tracking.TrackingInfoCodec

private const val DIRECT_DEEPLINK_URL = "video/{id}"

fun NavController.navigateToVideo(id: String, linkReferrer: ArticleTrackingInfo? = null) {
    // With no referrer the template inserts the text null, giving "?referrer=null".
    navigate("video/$id" +
            "?referrer=${linkReferrer?.let { TrackingInfoCodec.encode(it) }}")
}

internal fun NavGraphBuilder.addVideoDestination() {
    // The query key referrer fills the argument named linkReferrer.
    fragment<BlackBackgroundFragment>("$DIRECT_DEEPLINK_URL?referrer={linkReferrer}") {
        argument("id") {
            type = NavType.StringType
            nullable = false
        }
        argument("linkReferrer") {
            type = ReferrerNavType()
            nullable = true
        }
    }
}
