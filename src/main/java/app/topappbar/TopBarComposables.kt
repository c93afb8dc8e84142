/*
 * Holds the composable lambdas used by the top app bar: the label-and-icon content of the search
 * button and three previews. Each public property wraps a call into a private object, so callers
 * see only lambdas. The search content needs the button's RowScope, which the lambda receives as
 * its receiver and passes on explicitly.
 */
package app.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.teaser.icons.Icons
import app.teaser.icons.searchIcon

object TopBarComposables {

    /**
     * Here this is the RowScope of the button's content row, passed on so the label can use
     * weight.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        PrimaryButtonContent.renderSearchButton(this)
    }

    /**
     * All three previews render the same MainTopAppBar with a fresh preview state and differ only
     * in name.
     */
    val topBarPreviewOne: @Composable () -> Unit = {
        TopBarPreviewOne.renderPreview()
    }

    val topBarPreviewTwo: @Composable () -> Unit = {
        TopBarPreviewTwo.renderPreview()
    }

    val topBarPreviewThree: @Composable () -> Unit = {
        TopBarPreviewThree.renderPreview()
    }

    private object PrimaryButtonContent {

        @Composable
        fun renderSearchButton(scope: RowScope) {
            val label = stringResource(R.string.main_top_bar_search_placeholder_text)

            // The label is weighted to fill the leftover row width and cut to one line with an
            // ellipsis, which keeps the spacer and the 16 dp icon at the end.
            Text(
                text = label,
                modifier = with(scope) { Modifier.weight(1f) },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Unlike the logo, the icon has a content description, so accessibility services
            // announce it.
            Icon(
                painter = Icons.mainTabs.searchIcon(),
                contentDescription = stringResource(R.string.top_app_bar_search),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    private object TopBarPreviewOne {

        @Composable
        fun renderPreview() {
            MainTopAppBar(
                state = createPreviewState(),
            )
        }
    }

    private object TopBarPreviewTwo {

        @Composable
        fun renderPreview() {
            MainTopAppBar(
                state = createPreviewState(),
            )
        }
    }

    private object TopBarPreviewThree {

        @Composable
        fun renderPreview() {
            MainTopAppBar(
                state = createPreviewState(),
            )
        }
    }
}
