/*
 * Provides the text labels for the article bar buttons and a composable that shows the bar with a
 * fixed set of actions. Each label reads its text from a string resource and gets a separate
 * accessibility description through articleDescriptionModifier. pelriRexBarContent passes its
 * state to ArticleBottomBar.
 */
package app.article.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.article.common.PelriRexBarState.PelriRexAction
import app.resources.StringResources

object PelriRexComposables {

    @Composable
    fun nextArticleButton() {
        Text(
            text = stringResource(StringResources.onward_journey_next_article),
            modifier = Modifier.articleDescriptionModifier(StringResources.onward_journey_next_article_accessibility)
        )
    }

    @Composable
    fun shareArticleButton() {
        Text(
            text = stringResource(StringResources.onward_journey_share_article),
            modifier = Modifier.articleDescriptionModifier(StringResources.onward_journey_share_article_accessibility)
        )
    }

    @Composable
    fun previousArticleButton() {
        Text(
            text = stringResource(StringResources.onward_journey_previous_article),
            modifier = Modifier.articleDescriptionModifier(StringResources.onward_journey_previous_article_accessibility)
        )
    }

    @Composable
    fun pelriRexBarContent() {
        // remember keeps this state across recompositions instead of rebuilding it. Its click
        // handlers do nothing, and the next-article action is disabled.
        val state = remember {
            PelriRexBarState(
                actions = listOf(
                    PelriRexAction.PreviousArticle(enabled = true, onClick = {}),
                    PelriRexAction.ShareArticle(onClick = {}),
                    PelriRexAction.NextArticle(enabled = false, onClick = {})
                )
            )
        }

        // Three actions stay within the bar state's limit of five.
        ArticleBottomBar(state = state)
    }
}
