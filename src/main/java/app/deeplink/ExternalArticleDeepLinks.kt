/*
 * Registers the external article fragment, reached either by a direct route carrying a url
 * argument or by an https deep link whose host and first path segment fill the host and
 * aggregation arguments, each with a default.
 */
package app.deeplink

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import app.article.navigation.ExternalArticleFragment

private const val DIRECT_DEEPLINK_URL = "externalArticle/{url}"
private const val HOST_ARG = "_host"
private const val AGGREGATION_ARG = "_aggregation"

internal fun NavGraphBuilder.addExternalArticleDestination() {
    fragment<ExternalArticleFragment>(DIRECT_DEEPLINK_URL) {
        // The host segment goes through HostArgumentType, so a host outside its accepted list
        // makes parsing throw.
        deepLink { uriPattern = "https://{$HOST_ARG}/{$AGGREGATION_ARG}/sport/score-centre.*" }
        argument("url") {
            type = NavType.StringType
            defaultValue = ""
        }
        argument(HOST_ARG) {
            type = HostArgumentType()
            defaultValue = "site.example"
        }
        argument(AGGREGATION_ARG) {
            type = NavType.StringType
            defaultValue = "news"
        }
    }
}
