/*
 * Builds the election article screen. ArticleNavHost passes electionScreen three things: a
 * deep-link handler, in-app navigation for articles, and external opening for other URIs. It also
 * supplies a top bar that switches on canGoBack between a root bar and a sub-page bar with a back
 * button. Both bars show a logo picked from the surface colour's luminance.
 */
package app.article2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.graphics.ColorUtils
import androidx.navigation.NavController
import app.base.RemoteConfig
import app.content.ArticleProperties
import app.deeplink.navigateToArticle
import external.ExternalIntents
import app.resources.DrawableIds
import app.resources.StringResources
import androidx.compose.material.MaterialTheme
import app.ui.components.BackButton
import app.ui.components.dialog
import app.ui.components.weatherHomeScreen

/**
 * calculateLuminance returns a value from 0 to 1. A white surface gives 1.0 and picks the black
 * logo, while a near-black one gives close to 0 and picks the white logo. A surface of exactly 0.5
 * counts as light.
 */
@Composable
internal fun AustraliaVotesLogo() {

    // Dark logo on light surfaces, light logo on dark ones
    val logo = if (ColorUtils.calculateLuminance(MaterialTheme.colors.surface.toArgb()) >= 0.5) {
        DrawableIds.aus_votes_logo_black
    } else {
        DrawableIds.aus_votes_logo_white
    }

    Image(
        painter = painterResource(logo),
        contentDescription = stringResource(StringResources.australia_votes)
    )
}

@Composable
fun ArticleNavHost(
    navController: NavController,
    context: Context = LocalContext.current
) {
    // Articles open inside the app by navigating to their id. Other URIs go to ExternalIntents
    // with the context taken from the composition.
    val openApplicationContext: (ArticleProperties) -> Unit = { articleProperties ->
        navController.navigateToArticle(articleProperties.id)
    }

    val openExternalLink: ((Uri) -> Unit) = { uri ->
        ExternalIntents.openUri(context, uri)
    }


    // isHandledElectionLink reports true only when handleDeepLink actually navigated; false means
    // this host did not consume the link.
    electionScreen(
        isHandledElectionLink = { uri -> handleDeepLink(uri, navController) },
        onOpenArticle = openApplicationContext,
        onOpenExternalUri = openExternalLink,
        topBar = { canGoBack, onBackPress ->
            WebViewScreen(navController, canGoBack, onBackPress)
        }
    )
}


/**
 * Navigates only when the election remote-config flag is on and the current graph declares a
 * matching deep link. Checking hasDeepLink first avoids navigate(uri) throwing for an unknown URI.
 * The result tells the caller whether navigation happened.
 */
fun handleDeepLink(uri: Uri, navController: NavController): Boolean {
    if (!RemoteConfig.isShowElection2022) return false
    if (!navController.graph.hasDeepLink(uri)) return false
    navController.navigate(uri)
    return true
}

@Composable
private fun WebViewScreen(
    navController: NavController,
    canGoBack: Boolean,
    onBackClick: () -> Unit,
) {
    // Without back history the root bar is shown; once the screen can go back, the sub-page bar
    // with its back button replaces it.
    SwitchAppBar(
        showRootAppBar = !canGoBack,
        rootAppBar = {
            weatherHomeScreen(
                navController = navController
            ) { AustraliaVotesLogo() }
        },
        subPageAppBar = {
            dialog(
                title = { AustraliaVotesLogo() },
                text = {
                    BackButton(onClick = {
                        onBackClick()
                    })
                }
            )
        }
    )
}

@Composable
private fun SwitchAppBar(
    showRootAppBar: Boolean,
    rootAppBar: @Composable () -> Unit,
    subPageAppBar: @Composable () -> Unit,
) {
    if (showRootAppBar) {
        rootAppBar()
    } else {
        subPageAppBar()
    }
}
