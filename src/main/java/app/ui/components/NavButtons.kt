/*
 * Two icon buttons for screen navigation, a back arrow and a close icon, each passing taps
 * straight to the caller's onClick and keeping no state of its own.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the IconButton rather than the Icon, so placement and size
    // apply to the whole touch target.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(StringResources.back_btn_txt))
    }
}

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Default.Close, contentDescription = stringResource(StringResources.content_desc_close_icon))
    }
}
