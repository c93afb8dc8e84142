/*
 * Builds and registers the article screen's route, deep link patterns and arguments, and offers
 * navigation helpers that format that same route. A web URI matches one of six patterns, which
 * write into underscore-prefixed arguments; in-app navigation fills only id, referrer and
 * collection context. The other arguments therefore need default values.
 */
package app.deeplink

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import app.article.ArticleFragment
import app.apollo.analytics.ReferrerNavType
import java.time.Instant
import java.util.Date
import tracking.ArticleTrackingInfo
import tracking.toRouteArgument

/**
 * The ids become a comma-joined collectionContext that StringListNavType splits back on commas, so
 * an id containing a comma would be split. An initialIndex outside the list throws
 * IndexOutOfBoundsException.
 */
fun NavController.navigateToArticleCollection(
    ids: List<String>,
    initialIndex: Int,
    linkReferrer: ArticleTrackingInfo?,
) {
    // Example: ids ["a","b","c"] with initialIndex 1 builds
    // "article/b?referrer=...&collectionContext=a,b,c".
    navigate("article/${ids[initialIndex]}?referrer=${linkReferrer?.toRouteArgument()}&collectionContext=${ids.joinToString(",")}")
}

fun NavController.navigateToArticle(
    id: String,
    linkReferrer: ArticleTrackingInfo? = null,
) {
    // No collectionContext is sent here, so the argument takes its empty-list default.
    navigate("article/$id?referrer=${linkReferrer?.toRouteArgument()}")
}

fun NavGraphBuilder.addArticleDestination() {
    // The query key referrer fills the argument named linkReferrer, because the route's
    // placeholder carries that name.
    fragment<ArticleFragment>("article/{id}?referrer={linkReferrer}&collectionContext={collectionContext}") {
        deepLink { addDateSlugDeepLink() }
        deepLink { addDateSlugFragmentDeepLink() }
        deepLink { addCategory1DeepLink() }
        deepLink { addCategory1DeepLinkFragment() }
        deepLink { addCategory2DeepLink() }
        deepLink { addCategory2DeepLinkFragment() }

        argument("id") { configureIdArgument() }
        argument("linkReferrer") { configureLinkReferrerArgument() }
        argument("collectionContext") { configureCollectionContextArgument() }
        argument("fragment") { configureFragmentArgument() }

        // These arguments are filled only from deep link path segments; their defaults cover
        // navigation by route.
        argument("_host") { configureHostArgument() }
        argument("_prefix") { configurePrefixArgument() }
        argument("_date") { configureDateArgument() }
        argument("_slug") { configureSlugArgument() }
        argument("_category1") { configureCategory1Argument() }
        argument("_category2") { configureCategory2Argument() }
    }
}

fun NavDeepLinkDslBuilder.addDateSlugDeepLink() {
    // The segment counts pick the pattern: five path segments after the host match this one, six
    // the category1 pattern, and seven the category2 pattern.
    uriPattern = "https://{_host}/{_prefix}/{_date}/{_slug}/{id}"
}

fun NavDeepLinkDslBuilder.addDateSlugFragmentDeepLink() {
    uriPattern = "https://{_host}/{_prefix}/{_date}/{_slug}/{id}#{fragment}"
}

/**
 * Hosts outside the allowed list fail parsing; the default applies when the argument is absent.
 */
fun NavArgumentBuilder.configureHostArgument() {
    type = AllowedHostNavType()
    defaultValue = "portal.example"
}

fun NavArgumentBuilder.configurePrefixArgument() {
    // EnumType matches the segment against the constant names ignoring case, so "news" parses to
    // News and any other prefix fails.
    type = NavType.EnumType(HomeSection::class.java)
    defaultValue = HomeSection.News
}

fun NavArgumentBuilder.configureDateArgument() {
    type = DateNavType()
    // The epoch date is the default used when no date segment was parsed.
    defaultValue = Date.from(Instant.EPOCH)
}

fun NavArgumentBuilder.configureSlugArgument() {
    type = NavType.StringType
    defaultValue = ""
}

fun NavArgumentBuilder.configureCategory1Argument() {
    type = NavType.StringType
    defaultValue = ""
}

fun NavArgumentBuilder.configureCategory2Argument() {
    type = NavType.StringType
    defaultValue = ""
}

fun NavDeepLinkDslBuilder.addCategory1DeepLink() {
    uriPattern = "https://{_host}/{_prefix}/{_category1}/{_date}/{_slug}/{id}"
}

fun NavDeepLinkDslBuilder.addCategory1DeepLinkFragment() {
    uriPattern = "https://{_host}/{_prefix}/{_category1}/{_date}/{_slug}/{id}#{fragment}"
}

fun NavDeepLinkDslBuilder.addCategory2DeepLink() {
    uriPattern = "https://{_host}/{_prefix}/{_category1}/{_category2}/{_date}/{_slug}/{id}"
}

fun NavDeepLinkDslBuilder.addCategory2DeepLinkFragment() {
    uriPattern = "https://{_host}/{_prefix}/{_category1}/{_category2}/{_date}/{_slug}/{id}#{fragment}"
}

fun NavArgumentBuilder.configureIdArgument() {
    type = NavType.StringType
    nullable = false
}

fun NavArgumentBuilder.configureLinkReferrerArgument() {
    type = ReferrerNavType()
    nullable = true
}

fun NavArgumentBuilder.configureCollectionContextArgument() {
    // The empty-list default means readers never see null for this argument.
    type = StringListNavType()
    nullable = false
    defaultValue = emptyList<String>()
}

fun NavArgumentBuilder.configureFragmentArgument() {
    // Holds the part after "#" in the fragment patterns and stays null otherwise.
    type = NavType.StringType
    nullable = true
}
