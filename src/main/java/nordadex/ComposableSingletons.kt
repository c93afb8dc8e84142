/*
 * Holds composable lambdas as single shared values: a centred cancel label and an icon drawn from
 * the ic_more_less_login_profile drawable, for reuse as sheet content.
 */
package nordadex

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import common.SheetIcon

object ComposableSingletons {
    val cancelIconLambda: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.article_sheet_cancel),
                textAlign = TextAlign.Center,
            )
    }
    val moreLessIconLambda: @Composable () -> Unit = {
            SheetIcon(painterResource(R.drawable.ic_more_less_login_profile))
    }
}
