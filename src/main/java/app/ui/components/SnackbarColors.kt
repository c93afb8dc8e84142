/*
 * Picks Switch colors by theme: light themes set only the checked thumb to secondary, and dark
 * themes also set the unchecked thumb to onSurface; all other colors come from SwitchDefaults.
 */
package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable

object SnackbarColors {
    /**
     * Composable because it reads MaterialTheme colors.
     */
    @Composable
    fun snackbarColors(): SwitchColors =
        if (MaterialTheme.colors.isLight) {
            altSnackbarColors()
        } else {
            defaultSnackbarColors()
        }

    @Composable
    fun defaultSnackbarColors(): SwitchColors =
        SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.secondary,
            uncheckedThumbColor = MaterialTheme.colors.onSurface,
        )

    @Composable
    fun altSnackbarColors(): SwitchColors =
        SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.secondary,
        )
}
