/*
 * Picks one of two button composables for a teaser action and hands both the same state, content
 * and click handler; in the fallback the long-click handler becomes the menu click.
 */
package app.teaser2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Presents an [OptionButton] when enabled or when font scale is below 1.3; otherwise a disabled [TeaserOptionButton].
 */
@Composable
fun ScalableAction(
    state: TeaserState,
    content: (@Composable () -> Unit)?,
    enabled: Boolean,
    onClick: () -> Unit,
    onClicklong: (() -> Unit)?
) {
    // Example: enabled false at font scale 1.5 takes the fallback, while enabled false at 1.0
    // still uses OptionButton, shown disabled.
    val isDone = enabled || LocalConfiguration.current.fontScale < 1.3f
    if (isDone) {
        OptionButton(
            state = state,
            content = content,
            enabled = enabled,
            onClick = onClick,
            onClickLong = onClicklong
        )
    } else {
        // Reached only while enabled is false, so no enabled flag is passed and highlighting stays
        // off.
        TeaserOptionButton(
            state = state,
            content = content,
            highlighted = false,
            onClick = onClick,
            onMenuClick = onClicklong
        )
    }
}
