package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Holds no value of its own. Toggles write straight into the caller's MutableState.
 */
internal class EnabledSwitch(private val isEnabledState: MutableState<Boolean>) {
    @Composable
    fun renderSwitch() = app.ui.components.SwipeToDismissImpl(
        isEnabled = isEnabledState.value,
        onEnableChanged = {
            updateEnabled(isEnabledState, it)
        }
    )

    private fun updateEnabled(targetValue: MutableState<Boolean>, newValue: Boolean) {
        targetValue.value = newValue
    }
}
