/*
 * Registers a topic screen that can be reached either by the internal route or by an https deep
 * link, and both carry a required topic string. The destination builds a WebViewViewModel through
 * the app's factory and passes it to StatefulScreen, and topic() reads the same argument back from
 * saved state.
 */
package app.flags

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.lifecycle.ViewModelFactories
import app.screen2.StatefulScreen

val topicArgument = navArgument("topic") {
    type = NavType.StringType
    nullable = false
}

/**
 * The route and the deep-link pattern both interpolate topicArgument.name, so renaming the
 * argument keeps them and topic() in step.
 */
val topicRoute = "webview/topic/{${topicArgument.name}}"

/**
 * Returns null when the handle has no entry under the topic key.
 */
fun SavedStateHandle.topic(): String? = get<String>(topicArgument.name)

fun NavGraphBuilder.pelnoRa() {
    composable(
        route = topicRoute,
        arguments = listOf(topicArgument),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = "https://www.news.example/news/topic/{${topicArgument.name}}"
            },
        ),
    ) {
        // Resolves the view model from the store owner of the current composition
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = ViewModelFactories.createViewModelFactory(viewModelStoreOwner)
        // Owners with a default factory pass their default creation extras to the factory, and
        // other owners pass empty extras.
        val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        // A null key uses the default per-class key, so each store owner holds one instance.
        val viewModel = viewModel(WebViewViewModel::class.java, viewModelStoreOwner, null, factory, extras)
        StatefulScreen(viewModel)
    }
}
