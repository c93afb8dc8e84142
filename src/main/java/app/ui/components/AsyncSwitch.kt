package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.resources.StringResources
import kotlinx.coroutines.flow.scan

/**
 * A toggleable Switch that supports UI feedback while an operation in progress is indicated by `toggleableState` parameter. See [ToggleableState.Indeterminate]
 *
 * @param toggleableState represents whether component is on/off or indeterminate which is a state of an async operation in progress.
 * @param onCheckedChange Callback to be invoked with the new checked value when [AsyncSwitch] is clicked.
 * @param modifier modifiers for the [AsyncSwitch]
 * @param enabled controls the enabled state of [AsyncSwitch]. When `false`, [onCheckedChange] will not be invoked and [AsyncSwitch] will appear in disabled form.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this [AsyncSwitch]. You can create and pass in your own `remember`ed instance to observe
 * [Interaction]s and customize the appearance / behavior of [AsyncSwitch] in different [Interaction]s.
 */
@Composable
fun AsyncSwitch(
    toggleableState: ToggleableState,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val checked = rememberVisualSwitchState(toggleableState)

    // Indeterminate means an operation is running, so input is blocked until it reports On or Off
    // and a second request cannot start meanwhile.
    val isUpdating = toggleableState == ToggleableState.Indeterminate
    val effectiveEnabled = enabled && !isUpdating

    // This follows the visual value, not toggleableState, so during an update the spinner sits on
    // the side the switch has already flipped to.
    val progressAlignment = if (checked) {
        Alignment.CenterEnd
    } else {
        Alignment.CenterStart
    }
    // Blending the disabled alpha over the surface gives an opaque colour, so nothing beneath
    // shows through the spinner.
    val progressColor = LocalContentColor.current.copy(alpha = ContentAlpha.disabled)
        .compositeOver(MaterialTheme.colors.surface)

    val stateDescription = when (toggleableState) {
        ToggleableState.On -> stringResource(StringResources.async_toggleable_checked)
        ToggleableState.Off -> stringResource(StringResources.async_toggleable_unchecked)
        ToggleableState.Indeterminate -> stringResource(StringResources.async_toggleable_updating)
    }
    val latestOnCheckedChange = rememberUpdatedState(onCheckedChange)
    // This is keyed on toggleableState so a click reads the current state. A click while
    // Indeterminate does nothing, and the callback gets the requested value, e.g. Off passes true.
    val onClick: () -> Unit = remember(toggleableState, latestOnCheckedChange) {
        {
            val checkedValue = if (toggleableState == ToggleableState.On) true else if (toggleableState == ToggleableState.Off) false else null
            checkedValue?.let { current -> latestOnCheckedChange.value.invoke(!current) }
        }
    }
    // With mergeDescendants below, the whole box becomes one accessibility node announced with
    // this description.
    val semanticsModifier = remember(stateDescription) {
        { semantics: SemanticsPropertyReceiver ->
            semantics.stateDescription = stateDescription
        }
    }

    Box(
        modifier =
        modifier
            .triStateToggleable(
                state = toggleableState,
                enabled = effectiveEnabled,
                onClick = onClick,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Switch,
            )
            .semantics(mergeDescendants = true, properties = semanticsModifier),
    ) {
        SwipeToDismiss(
            modifier = Modifier.align(Alignment.Center),
            enabled = checked,
            onDismiss = null,
            hasBackground = effectiveEnabled,
        )
        AnimatedVisibility(
            isUpdating,
            modifier = Modifier.align(progressAlignment),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = progressColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

@Composable
private fun rememberVisualSwitchState(toggleableState: ToggleableState): Boolean {
    // If the first state is Indeterminate, this starts as false and the effect then flips it to
    // true.
    val checked = remember { mutableStateOf(toggleableState.toBooleanOrNull() ?: false) }
    val latestState = rememberUpdatedState(toggleableState)

    // This starts once. rememberUpdatedState feeds in new states without a restart, so the scan
    // keeps its last visual value across recompositions.
    LaunchedEffect(true) {
        // snapshotFlow emits only on change, so repeated Indeterminate values do not flip again.
        // Example: from visual false, Off to Indeterminate shows true, then On keeps true, while
        // Off returns to false.
        snapshotFlow {
            latestState.getToggleState()
        }
            // While an update is in progress, the switch shows the opposite of its last visual value.
            .scan(checked.readVisualValue()) { visualChecked, state ->
                state.toBooleanOrNull() ?: !visualChecked
            }
            .collect { value ->
                checked.setVisualValue(value)
            }
    }

    return checked.readVisualValue()
}

private fun ToggleableState.toBooleanOrNull(): Boolean? =
    when (this) {
        ToggleableState.On -> true
        ToggleableState.Off -> false
        ToggleableState.Indeterminate -> null
    }

private fun State<ToggleableState>.getToggleState(): ToggleableState = this.value

private fun MutableState<Boolean>.setVisualValue(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.readVisualValue(): Boolean = this.value
