/*
 * Builds the app's navigation graph inside a Compose NavHost. AppNavHost sets the slide animations
 * and hands the graph builder to buildNavGraph, which registers each feature's destinations and
 * passes the onboarding and extras flags to the features that take them. The teaser bottom sheet
 * is declared here, and its data travels as a typed route argument. startDestination defaults to
 * "home" and must name a route that one of these registrations adds.
 */
package app.modules

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.flags.pelnoRa
import app.foryou.addForYouGraph
import app.home.addHomeDestination
import app.navigation3.NordaDexTeaserViewDataType
import app.onboarding2.addOnboardingDestination
import app.resources4.addSettingsRoutes
import app.saved2.registerSavedScreen
import app.search3.addSearchDestination
import app.teaser.options.addTeaserOptionsDestination
import app.fendevan.addFendeVanRoute
import app.topics.addTopicsRoute
import app.webview.WebViewDestinations
import app.webview2.addWebViewDestination
import nordadex.nordaDexScreen
import justin.addJustInRoute
import news.article.addArticleDestination

/**
 * True when the entry's destination matches any TopLevelDestination entry, as checked by
 * isDestinationInBackStack. It is used to switch off forward animations when leaving such a
 * destination.
 */
private fun NavBackStackEntry.isTopLevelDestination() = TopLevelDestination.entries.any {
    this.destination.isDestinationInBackStack(it)
}

@Composable
internal fun AppNavHost(
    navController: NavHostController,
    showExtras: Boolean,
    showOnboarding: Boolean,
    modifier: Modifier = Modifier,
    startDestination: String = "home",
) {
    // Forward navigation slides left, except when it leaves a top-level destination, in which case
    // it switches with no animation. Back navigation always slides right, with no top-level
    // exception.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = {
            if (initialState.isTopLevelDestination()) EnterTransition.None else
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        },
        exitTransition = {
            if (initialState.isTopLevelDestination()) ExitTransition.None else
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        },
    ) {
        buildNavGraph(showOnboarding, showExtras, navController, this)
    }
}

private fun buildNavGraph(
    showOnboarding: Boolean,
    showExtras: Boolean,
    navController: NavHostController,
    navGraphBuilder: NavGraphBuilder,
) {

    // run makes navGraphBuilder the receiver, so each NavGraphBuilder extension below registers
    // into this graph. showOnboarding goes only to addOnboardingDestination. showExtras goes to
    // addJustInRoute, addSearchDestination, addTopicsRoute, addFendeVanRoute and
    // registerSavedScreen.
    navGraphBuilder.run {
        addOnboardingDestination(showOnboarding)
        addHomeDestination()
        addForYouGraph()
        addJustInRoute(showExtras)
        addNordaDex(navController)
        addSearchDestination(showExtras)
        addTopicsRoute(showExtras)
        addFendeVanRoute(showExtras)
        addSettingsRoutes()
        addArticleDestination()
        registerSavedScreen(showExtras)
        pelnoRa()
        // Inside WebViewDestinations.run, that object's members come into scope first. A member
        // addWebViewDestination there is therefore chosen over the imported top-level function
        // called on the next line.
        WebViewDestinations.run { addWebViewDestination() }
        addWebViewDestination()
        addTeaserOptionsDestination()
    }
}

/**
 * The teaser data travels inside the route string. The "{nordaDexTeaserViewData}"
 * placeholder must match the navArgument name exactly, or the argument is never parsed.
 */
private fun NavGraphBuilder.addNordaDex(navController: NavController) {
    composable(
        route = "article_bottom_sheet/{nordaDexTeaserViewData}",
        arguments = listOf(
            navArgument("nordaDexTeaserViewData") {
                type = NordaDexTeaserViewDataType
            },
        ),
    ) {
        // it is the NavBackStackEntry. Its nullable arguments Bundle holds the value that
        // NordaDexTeaserViewDataType parsed from the route segment.
        nordaDexScreen(navController, it.arguments)
    }
}
