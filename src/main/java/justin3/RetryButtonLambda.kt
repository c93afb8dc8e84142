/*
 * Composable row content that renders the localized retry label in upper case, using the device's
 * default locale for the case mapping.
 */
package justin3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import java.util.Locale

class RetryButtonLambda {
    @Composable
    fun renderRetryButton(scope: RowScope) { // scope = this
        Text(text = stringResource(R.string.retry_button_text).uppercase(Locale.getDefault()))
    }
}
