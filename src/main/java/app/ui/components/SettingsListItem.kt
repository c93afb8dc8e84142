package app.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One row of a settings list: the row's text, an optional leading icon and a trailing slot (such
 * as a check mark or a switch).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsListItem(
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    text: @Composable () -> Unit,
) {
    ListItem(
        modifier = modifier,
        icon = icon,
        singleLineSecondaryText = singleLine,
        trailing = trailing,
        text = text,
    )
}
