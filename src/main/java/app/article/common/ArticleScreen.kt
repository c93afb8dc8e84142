/*
 * Lays out an article page inside a Scaffold with the chosen theme. The theme is dark if either
 * the system is dark or the screen state forces it. The top bar always shows. The bottom bar
 * appears only while the state holds a bar state. The caller's content receives the Scaffold's
 * padding.
 */
package app.article.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.components.SetStatusBarColor
import theme2.ThemedContent

/**
 * The default scaffoldState is remembered here. Callers can pass their own to control it from
 * outside.
 */
@Composable
fun ArticleScreen(
    articleScreenState: ArticleScreenState,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    articleContent: @Composable (PaddingValues) -> Unit,
) {
    ThemedContent(
        isDarkTheme = isSystemInDarkTheme() || articleScreenState.forceDarkTheme
    ) {
        // It is called inside ThemedContent, so it runs under the theme chosen above.
        SetStatusBarColor()
        // articleContent gets PaddingValues from the Scaffold, so the content can keep clear of
        // both bars.
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                ArticleTopBar(articleScreenState.articleTopBarState)
            },
            bottomBar = {
                AnimatedVisibility(
                    visible = articleScreenState.pelriRexBarState != null,
                    enter = slideInVertically { it },
                ) {
                    // The property is copied into a local so the compiler can treat it as non-null
                    // after the check. If it becomes null, this content draws nothing.
                    articleScreenState.pelriRexBarState.let { state ->
                        if (state != null) {
                            // The test tag lets UI tests find the bar by the name "PelriRexBar".
                            ArticleBottomBar(
                                state,
                                Modifier.testTag("PelriRexBar"),
                            )
                        }
                    }
                }
            },
            content = articleContent,
        )
    }
}
