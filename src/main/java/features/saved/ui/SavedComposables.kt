/*
 * Holds saved-feature composable lambdas: a bookmark icon and a surface around the no-articles
 * content.
 */
package features.saved.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import app.teaser.icons.ArticleActions
import app.teaser.icons.bookmarkIcon

internal object SavedComposables {
    /**
     * The ignored String parameter lets this serve as InlineTextContent content, which receives
     * the alternate text.
     */
    val topBarAction = @Composable { _: String ->
        Icon(
            ArticleActions.bookmarkIcon(),
            contentDescription = null,
        )
    }

    val scaffoldContent = @Composable {
        Surface(content = emptyContent)
    }

    val emptyContent = @Composable {
        NoArticlesContent()
    }
}
