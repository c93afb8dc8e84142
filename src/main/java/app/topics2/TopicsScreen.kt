/*
 * Connects TopicAggregationScreen's article-open events to navigation, opening an article
 * collection of the event's article ids at its target index with its referrer.
 */
package app.topics2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.deeplink.navigateToArticleCollection

@Composable
internal fun TopicsScreen(navController: NavController) {
    TopicAggregationScreen(
        navController = navController,
        navigateToArticle = { event ->
            navController.navigateToArticleCollection(
                ids = event.articles.map { it.id },
                initialIndex = event.targetIndex,
                linkReferrer = event.linkReferrer
            )
        }
    )
}
