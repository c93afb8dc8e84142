/*
 * Registers the web view destination in a navigation graph under one in-app route and two web
 * deep-link patterns. Both use the author and author_id argument names. SavedStateHandle
 * extensions read those values back by the same names, and the destination's content comes from
 * WebViewComposables.
 */
package app.webview

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

object WebViewDestinations {
    private val authorArg = navArgument(
        name = "author"
    ) {
        type = NavType.StringType
        nullable = false
    }
    private val authorIdArg = navArgument(
        name = "author_id"
    ) {
        type = NavType.StringType
        nullable = false
    }

    /**
     * The author is a path segment and the id a query parameter, so a route looks like
     * webview/author/x?id=1.
     */
    val webViewRoute = "webview/author/{${authorArg.name}}?id={${authorIdArg.name}}"

    fun NavGraphBuilder.addWebViewDestination(
    ) {
        composable(
            route = webViewRoute,
            arguments = listOf(
                authorArg
            ),
            deepLinks = listOf(
                navDeepLink {
                    // Both deep-link patterns take author and id as consecutive path segments, one
                    // directly after news/ and one after news/rural/.
                    uriPattern = "https://www.broadcaster.example/news/{${authorArg.name}}/{${authorIdArg.name}}"
                },
                navDeepLink {
                    uriPattern = "https://www.broadcaster.example/news/rural/{${authorArg.name}}/{${authorIdArg.name}}"
                },
            ),
            content = WebViewComposables.webViewComposable
        )
    }

    /**
     * Reads the value the navigation library stored under the argument's name, or returns null
     * when that key is absent.
     */
    fun SavedStateHandle.getAuthor(): String? {
        return get<String>(authorArg.name)
    }

    fun SavedStateHandle.getAuthorId(): String? {
        return get<String>(authorIdArg.name)
    }
}
