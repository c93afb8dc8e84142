/*
 * Builds a single-line-underlined text input on top of BasicTextField and supplies the modifier
 * that draws that underline. Focus is read from the interaction source that is also handed to
 * BasicTextField; it is combined with the transformed text to pick a state, and a transition
 * animates the underline thickness between those states. The animated width and a Material
 * indicator color are fed into indicatorModifier, which paints the line behind the field's
 * content. The decoration box layers a dimmed placeholder under the real text while the value is
 * empty.
 */
package app.ui.components

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default thickness of the indicator when the input field is not focused.
 */
val thinIndicatorWidth = 1.dp

/**
 * The default thickness of the indicator when the input field is focused.
 */
val thickIndicatorWidth = 2.dp

/**
 * Duration in milliseconds of the tween used when the underline width changes between states.
 */
private const val ANIMATION_DURATION_SHORT = 150

/**
 * Text input field with a single underline indicator under the text.
 */
@Composable
fun textField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    color: Color = textStyle.color.takeOrElse { LocalContentColor.current },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // keep track of whether input is focused
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Cached on both value and visualTransformation, so the filter is rerun only when either one
    // changes.
    val transformedText = remember(value, visualTransformation) {
        visualTransformation.filter(AnnotatedString(value))
    }
    // Focus takes priority over content, so a focused field is Focused whether or not it holds
    // text; emptiness is judged on the transformed text, not on the raw value.
    val inputState = when {
        isFocused -> SearchFocusState.Focused
        transformedText.text.isEmpty() -> SearchFocusState.UnfocusedEmpty
        else -> SearchFocusState.UnfocusedNotEmpty
    }
    // Each change of inputState starts an animation from the current target values toward those of
    // the new state.
    val transition = updateTransition(inputState, label = "inputState")

    // indicator width depends on the current focus state
    val indicatorWidth by transition.animateDp(
        transitionSpec = { tween(durationMillis = ANIMATION_DURATION_SHORT) },
        label = "indicatorWidth"
    ) { state ->
        when (state) {
            // Only focus changes the width, going from 1.dp to 2.dp over 150 ms.
            SearchFocusState.Focused -> thickIndicatorWidth
            SearchFocusState.UnfocusedEmpty -> thinIndicatorWidth
            // Both unfocused states map to the same thin width, so typing or clearing text without
            // a focus change leaves the line unchanged.
            SearchFocusState.UnfocusedNotEmpty -> thinIndicatorWidth
        }
    }

    // The second argument is the error flag, passed as false, so the color follows only enabled
    // and focus state.
    val indicatorColor by TextFieldDefaults.textFieldColors()
        .indicatorColor(enabled, false, interactionSource)

    // The color argument overrides any color in textStyle; by default it is textStyle's own color,
    // or LocalContentColor when that color is unspecified.
    val mergedTextStyle = textStyle.merge(TextStyle(color = color))

    // modifier with indicator
    @Suppress("NAME_SHADOWING")
    val modifier = modifier.indicatorModifier(indicatorWidth, indicatorColor)

    // The same interactionSource is passed here so the focus events BasicTextField emits drive
    // both isFocused and indicatorColor.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.padding(vertical = 4.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // This checks the raw value, while inputState checks the transformed text, so a
                // transformation that yields text from an empty value still shows the placeholder.
                if (value.isEmpty()) {
                    // The placeholder gets the unmerged textStyle and the disabled alpha, so it
                    // appears dimmer than entered text.
                    CompositionLocalProvider(
                        LocalTextStyle provides textStyle,
                        LocalContentAlpha provides ContentAlpha.disabled
                    ) {
                        placeholder()
                    }
                }
                // draw regular field contents over placeholder
                innerTextField()
            }
        }
    )
}

/**
 * Modifies the [Modifier] to draw an indicator line at the bottom using given [lineWidth] and
 * [color].
 */
fun Modifier.indicatorModifier(
    lineWidth: Dp,
    color: Color
): Modifier = this.drawBehind {
    // convert dp units to pixels to draw with canvas
    val indicatorWidthPx = lineWidth.toPx()

    // position indicator near the bottom of the input field
    val lineY = size.height - (indicatorWidthPx / 2)
    // lineY sits half a stroke above the bottom so the whole stroke stays inside the bounds; e.g.
    // 2.dp at density 2 is 4 px, giving lineY = height - 2 and a stroke from height - 4 to height.
    val lineStart = Offset(0f, lineY)
    // The line spans the full measured width of the modified element, including any padding inside
    // it.
    val lineEnd = Offset(size.width, lineY)

    // draw indicator
    drawLine(
        color,
        lineStart,
        lineEnd,
        indicatorWidthPx
    )
}
