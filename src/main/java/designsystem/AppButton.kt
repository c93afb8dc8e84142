/*
 * A thin wrapper over the Material 3 Button whose colors default to AppButtonDefaults, so every
 * caller that omits colors gets the same colors.
 */
package designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's filled Material 3 button.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = AppButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(onClick = onClick, modifier = modifier, colors = colors, content = content)

object AppButtonDefaults {
    // Marked composable because ButtonDefaults.buttonColors reads the current Material theme.
    @Composable
    fun buttonColors(): ButtonColors = ButtonDefaults.buttonColors()
}
