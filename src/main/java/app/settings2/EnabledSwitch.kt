/*
 * Renders a Compose switch bound to a boolean state owned by the caller, and writes each toggle
 * straight back into that state.
 */
package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class EnabledSwitch(private val isEnabledState: MutableState<Boolean>) {
    @Composable
    fun renderSwitch() = androidx.compose.material.Switch(
        checked = isEnabledState.value,
        onCheckedChange = {
            updateEnabled(isEnabledState, it)
        }
    )

    /**
     * Writing into the passed state makes every reader of it recompose.
     */
    private fun updateEnabled(targetValue: MutableState<Boolean>, newValue: Boolean) {
        targetValue.value = newValue
    }
}
