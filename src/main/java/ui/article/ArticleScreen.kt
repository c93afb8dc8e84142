/*
 * Builds the article screen from the shared election screen content and connects its callbacks to
 * navigation, external links and a top bar with back and share buttons. The view model's
 * navigation state is collected and passed to NavigationEffect together with the controller.
 */
package ui.article

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.article.common.ShareButton
import app.article2.ElectionViewModel
import app.article2.electionScreen
import app.deeplink.navigateToArticle
import external.ExternalIntents
import app.navigation2.NavigationEffect
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton

@Composable
fun ArticleScreen(
    navController: NavController,
    context: Context = LocalContext.current,
    viewModel: ElectionViewModel = viewModel()
) {
    // Collected with lifecycle awareness, so updates are only gathered while the lifecycle is
    // active.
    val navigationState by viewModel.navigationState.collectAsStateWithLifecycle()
    NavigationEffect(
        navigationState = navigationState,
        navController = navController
    )

    electionScreen(
        isHandledElectionLink = { navigateToUri(it, navController) },
        onOpenArticle = { articleProperties -> navController.navigateToArticle(articleProperties.id) },
        onOpenExternalUri = { uri -> ExternalIntents.openUri(context, uri) },
        topBar = { isBackEnabled, onBackClick ->
            val url by viewModel.secondaryUrl.collectAsStateWithLifecycle()
            ArticleTopBar(
                onBackClicked = { handleBack(isBackEnabled, onBackClick, navController) },
                onShareClicked = {
                    url?.let {
                        // Share passes the current secondary URL to navigateToElection, and does
                        // nothing while that URL is null.
                        viewModel.navigateToElection(it)
                    }
                }
            )
        }
    )
}


@Composable
private fun ArticleTopBar(
    onBackClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    ApolloTopAppBar(
        title = {},
        navigationIcon = {
            BackButton(onClick = onBackClicked)
        },
        actions = { ShareButton(onClick = onShareClicked) }
    )

}

private fun navigateToUri(
    uri: Uri,
    navController: NavController
): Boolean {
    // Only URIs matching a deep link in the nav graph are navigated to and return true; any other
    // URI returns false.
    return if (navController.graph.hasDeepLink(uri)) {
        navController.navigate(uri)
        true
    } else {
        false
    }
}


private fun handleBack(
    isBackEnabled: Boolean,
    onBackClick: () -> Unit,
    navController: NavController
) {
    // When back is enabled, the screen's own back handler runs; otherwise the current destination
    // is popped from the back stack.
    if (isBackEnabled) {
        onBackClick()
    } else {
        navController.popBackStack()
    }
}
