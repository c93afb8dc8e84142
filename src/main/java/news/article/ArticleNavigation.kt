/*
 * Registers the article destination in a Compose navigation graph and builds the route strings
 * that lead to it. The route template and all three deep-link patterns take their placeholder
 * names from the same navArgument factories, so renaming an argument changes every pattern at
 * once. Callers build a concrete path with buildArticleRoute. The destination parses that path
 * back through the declared argument types, and ArticleSavedState reads the values from the
 * SavedStateHandle under the same names.
 */
package news.article

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.article.ui.ArticleScreen
import app.navigation3.AllowedHostArgType
import app.tracking.ArticleTrackingInfo
import app.apollo.analytics.ReferrerNavType
import app.tracking.toRouteValue
import java.util.Date

/**
 * The id is a path segment, while referrer and collectionContext are query parameters that may be
 * left out, so a route without collectionContext falls back to that argument's default.
 */
val route =
    "article/{${idArg().name}}?referrer={${linkReferrerArg().name}}&collectionContext={${collectionContextArg.name}}"

/**
 * Required and non-null, so a route or link that lacks an id does not match this destination.
 */
fun idArg() =
    navArgument("id") {
        type = NavType.StringType
        nullable = false
    }

fun slugArg() =
    navArgument("_slug") {
        type = NavType.StringType
        defaultValue = ""
    }

/**
 * The host segment of the https links is read as an argument of type AllowedHostArgType, with a
 * fixed default.
 */
fun hostArg() =
    navArgument("_host") {
        configureHostArgument(this)
    }

private fun configureHostArgument(navArgument: NavArgumentBuilder) {
    navArgument.type = AllowedHostArgType()
    navArgument.defaultValue = "news.example"
}

fun fragmentArg() =
    navArgument("fragment") {
        type = NavType.StringType
        nullable = true
    }

fun linkReferrerArg() =
    navArgument("linkReferrer") {
        configureLinkReferrerArg(this)
    }
/**
 * Nullable, so the destination still matches when no referrer value is given.
 */
private fun configureLinkReferrerArg(navArgument: NavArgumentBuilder) {
    navArgument.type = ReferrerNavType()
    navArgument.nullable = true
}

/**
 * Date(0L) is the epoch, used when nothing else sets the date.
 */
private fun configureDateArg(navArgument: NavArgumentBuilder) {
    navArgument.type = DateNavArgType()
    navArgument.defaultValue = Date(0L)
}

/**
 * A getter, so each access builds a new argument object instead of sharing one.
 */
val collectionContextArg
    get() = navArgument("collectionContext") {
        configureCollectionContextArg(this)
    }

fun NavGraphBuilder.addArticleDestination() {
    // The receiver has its own `route` member, so the top-level route is referenced by its full name
    composable(
        route = news.article.route,
        // fragment is declared, so a link without a #fragment gives null rather than the text "null".
        arguments = listOf(idArg(), linkReferrerArg(), collectionContextArg, fragmentArg()),
        deepLinks = listOf(
            navDeepLink {
                configureHttpsDeepLink(this)
            },
            navDeepLink {
                configureHttpsDeepLinkWithFragment(this)
            },
            navDeepLink {
                configureAppDeepLink(this)
            },
        ),
        content = {
            ArticleScreen(
                state = hiltViewModel<ArticleViewModelDelegate>(),
            )
        }
    )
}

private fun configureHttpsDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    // Captures four path segments in order: host, a date parsed as yyyy-MM-dd, slug and id.
    navDeepLink.uriPattern = "https://{${hostArg().name}}/news/{${dateArg().name}}/{${slugArg().name}}/{${idArg().name}}"
}

private fun configureHttpsDeepLinkWithFragment(navDeepLink: NavDeepLinkDslBuilder) {
    // Same pattern, with the text after # captured as the fragment argument.
    navDeepLink.uriPattern =
        "https://{${hostArg().name}}/news/{${dateArg().name}}/{${slugArg().name}}/{${idArg().name}}#{${fragmentArg().name}}"
}

private fun configureAppDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    // Reuses the whole route template, so this scheme accepts the same id and query parameters as
    // in-app navigation.
    navDeepLink.uriPattern = "exampleapp://futurenews.example/$route"
}

/**
 * Example: id a1, a null referrer and ids [a1, a2] give
 * article/a1?referrer=null&collectionContext=a1,a2. StringListNavArgType splits the list back on
 * commas, so an id must not contain one.
 */
fun buildArticleRoute(
    articleId: String,
    linkReferrer: ArticleTrackingInfo?,
    collectionIds: List<String> = emptyList()
): String {
    var destination = "article/$articleId?referrer=${linkReferrer?.toRouteValue()}"
    // An empty list leaves out the parameter, so the argument's empty-list default applies.
    if (collectionIds.isNotEmpty()) {
        destination += "&collectionContext=${collectionIds.joinToString(",")}"
    }
    return destination
}

fun dateArg() = navArgument("_date") { configureDateArg(this) }

private fun configureCollectionContextArg(navArgument: NavArgumentBuilder) {
    navArgument.apply {
        type = StringListNavArgType()
        nullable = false
        defaultValue = emptyList<String>()
    }
}
