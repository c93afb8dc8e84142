/*
 * Wraps a teaser in a Material 3 swipe-to-dismiss box whose background follows the current drag
 * direction. A remembered swipe state sends each proposed value change through onSwipeStateChange,
 * which runs the completion callback for either dismiss direction. toSwipeThreshold sets how far a
 * drag must travel before it counts.
 */
package features.saved.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.teaser2.HeaderText
import app.teaser2.ScalableAction
import app.teaser2.TeaserState
import app.teaser2.buildTimestampLabel

/**
 * Shows [ScalableAction] for [state] inside a [SwipeToDismissBox]. A swipe in either direction
 * past a quarter of the swipe distance invokes [onSwipeComplete].
 *
 * @param enabled forwarded to [ScalableAction].
 * @param onClick forwarded to [ScalableAction] with [state] bound; null passes no click handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SwipeDismissTeaser(
    state: TeaserState,
    enabled: Boolean,
    onSwipeComplete: () -> Unit,
    onTeaserClick: () -> Unit,
    onClick: ((TeaserState) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Read here, outside the content lambda, so that ScalableAction can use it to build the
    // timestamp label.
    val context = LocalContext.current
    // Holds the drag offset and direction, and its dismissDirection drives the background content
    // below.
    val dismissState = rememberSwipeState(onSwipeComplete)

    // animateContentSize lets the height change animate instead of jumping. Inside the content, a
    // non-null onClick is bound to state and passed as the long-press handler, while onTeaserClick
    // handles plain taps.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            SwipeDismissItem(
                swipeToDismissBoxValue = dismissState.dismissDirection,
                modifier = Modifier.fillMaxSize()
            )
        },
        modifier = modifier.animateContentSize(),
        content = {
            val handleClick: (() -> Unit)? = onClick?.let { { it(state) } }
            ScalableAction(
                state = state,
                content = { state.buildTimestampLabel(context)?.let { HeaderText(headerText = it) } },
                enabled = enabled,
                onClick = onTeaserClick,
                onClicklong = handleClick,
            )
        }
    )
}

/**
 * confirmValueChange can decline a proposed value, and positionalThreshold receives the full swipe
 * distance and returns the distance a drag must pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun rememberSwipeState(
    onSwipeComplete: () -> Unit,
): SwipeToDismissBoxState = rememberSwipeToDismissBoxState(
    confirmValueChange = { onSwipeStateChange(onSwipeComplete, it) },
    positionalThreshold = { toSwipeThreshold(it) }
)

/**
 * The callback runs as a side effect before true is returned, so it fires whenever the box
 * proposes a dismissed value.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun onSwipeStateChange(onSwipeComplete: () -> Unit, value: SwipeToDismissBoxValue) = when (value) {
    SwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.EndToStart -> { onSwipeComplete(); true }
    // Returning false declines the change to Settled.
    SwipeToDismissBoxValue.Settled -> false
}

/**
 * For example, with a full swipe distance of 400 px, a drag must pass 100 px to count.
 */
internal fun toSwipeThreshold(value: Float): Float = value * 0.25f
