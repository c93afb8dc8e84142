/*
 * Registers the forYou route with its deep-link patterns and lets saved state give back the feed
 * and id arguments. Every pattern is built from three argument definitions: host, feed and id.
 * Their names become the URI placeholders and also the keys read from SavedStateHandle, and the
 * same definitions set each argument's type, default and nullability. Renaming one argument
 * therefore changes both the patterns and the lookups together.
 */
package app.foryou

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation3.AllowedHostArgType

fun NavController.navigateToForYou(navOptions: NavOptions) =
    navigate("forYou", navOptions)

/**
 * Eight patterns cover the /news/ and /newsapp/ prefixes, each with and without the id segment and
 * each with and without a trailing slash. For example, a link ending /news/for-you/daily-mix/ fits
 * the without-id trailing-slash pattern, so feed is daily-mix and id is left unset.
 */
fun NavGraphBuilder.addForYouGraph() = composable(
    route = "forYou",
    deepLinks = listOf(
        navDeepLink { addNewsDeepLink() },
        navDeepLink { addNewsDeepLinkTrailingSlash() },
        navDeepLink { addNewsAppDeepLink() },
        navDeepLink { addNewsAppDeepLinkTrailingSlash() },
        navDeepLink { addNewsDeepLinkWithoutId() },
        navDeepLink { addNewsDeepLinkWithoutIdTrailingSlash() },
        navDeepLink { addNewsAppDeepLinkWithoutId() },
        navDeepLink { addNewsAppDeepLinkWithoutIdTrailingSlash() }
    ),
    content = ForYouComposables.forYouComposable
)

private fun NavDeepLinkDslBuilder.addNewsDeepLink() {
    uriPattern = "https://{${hostArgument().name}}/news/for-you/{${feedArgument().name}}/{${idArgument().name}}"
}

private fun NavDeepLinkDslBuilder.addNewsDeepLinkTrailingSlash() {
    uriPattern = "https://{${hostArgument().name}}/news/for-you/{${feedArgument().name}}/{${idArgument().name}}/"
}

private fun NavDeepLinkDslBuilder.addNewsAppDeepLink() {
    uriPattern = "https://{${hostArgument().name}}/newsapp/for-you/{${feedArgument().name}}/{${idArgument().name}}"
}

private fun NavDeepLinkDslBuilder.addNewsAppDeepLinkTrailingSlash() {
    uriPattern = "https://{${hostArgument().name}}/newsapp/for-you/{${feedArgument().name}}/{${idArgument().name}}/"
}

private fun NavDeepLinkDslBuilder.addNewsDeepLinkWithoutId() {
    uriPattern = "https://{${hostArgument().name}}/news/for-you/{${feedArgument().name}}"
}

private fun NavDeepLinkDslBuilder.addNewsDeepLinkWithoutIdTrailingSlash() {
    uriPattern = "https://{${hostArgument().name}}/news/for-you/{${feedArgument().name}}/"
}

private fun NavDeepLinkDslBuilder.addNewsAppDeepLinkWithoutId() {
    uriPattern = "https://{${hostArgument().name}}/newsapp/for-you/{${feedArgument().name}}"
}

private fun NavDeepLinkDslBuilder.addNewsAppDeepLinkWithoutIdTrailingSlash() {
    uriPattern = "https://{${hostArgument().name}}/newsapp/for-you/{${feedArgument().name}}/"
}

/**
 * Host is parsed with AllowedHostArgType and has a default value, so the argument may be absent.
 */
private fun hostArgument(): NamedNavArgument = navArgument("_host", configureHostArgument())

private fun configureHostArgument(): NavArgumentBuilder.() -> Unit = {
    type = AllowedHostArgType()
    defaultValue = "news.example"
}

/**
 * Gives an empty string instead of null when the handle holds no feed value.
 */
internal fun SavedStateHandle.feedFromSavedState(): String {
    return get<String>(feedArgument().name).orEmpty()
}

private fun feedArgument() = navArgument("feed", configureFeedArgument())

private fun configureFeedArgument(): NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = "daily-mix"
}

/**
 * Null when the link had no id segment, since the id argument is nullable and has no default.
 */
internal fun SavedStateHandle.idFromSavedState(): String? {
    return get<String>(idArgument().name)
}

private fun idArgument() = navArgument("id", configureIdArgument())

private fun configureIdArgument(): NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
}
