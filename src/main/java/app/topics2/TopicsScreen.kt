package app.topics2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.deeplink.navigateToArticleCollection

@Composable
internal fun TopicsScreen(navController: NavController) {
    TopicRoute(
        navController = navController,
        onGoToArticleCollection = { event ->
            navController.navigateToArticleCollection(
                articleCollectionIds = event.articles.map { it.id },
                targetIndex = event.targetIndex,
                linkReferrer = event.linkReferrer
            )
        }
    )
}
