/*
 * Plays a looping swipe gesture hint in which a hand image moves and rotates over a swipe trail
 * image that stretches and fades. SwipeHint drives five values from one infinite transition, using
 * the keyframe specs at the end of the file. All of these specs last 1800 ms, so they stay in
 * phase on every loop. SwipeHint passes the current values to SwipeHand, which only applies them
 * through graphics layers. When start is false, SwipeHint draws a fixed pose without any
 * animation.
 */
package ui

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import app.resources.DrawableIds as Drawables

@Composable
fun SwipeHint(
    modifier: Modifier = Modifier,
    start: Boolean = true,
) {
    // The fixed pose matches the 800 ms keyframe of every spec: the hand is at (5, 5)dp with no
    // rotation, and the trail is fully stretched and opaque.
    if (!start) {
        SwipeHand(
            handTranslationX = 5F.dp,
            handTranslationY = 5F.dp,
            handRotation = 0F,
            swipeScaleX = 1f,
            swipeAlpha = 1f,
            modifier = modifier.padding(bottom = 42.dp),
        )
        return
    }

    val infiniteTransition = rememberInfiniteTransition(label = "swipe")
    // Initial and target values equal the 0 ms and 1800 ms keyframes, so each loop restarts
    // without a jump. All motion in between comes from the keyframe spec.
    val handTranslationX = infiniteTransition.animateValue(
        initialValue = 142.03F.dp,
        targetValue = 142.03F.dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = handTranslationXSpec,
        label = "hand translation x",
    )
    val handTranslationY = infiniteTransition.animateValue(
        initialValue = 9F.dp,
        targetValue = 9F.dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = handTranslationYSpec,
        label = "hand translation y",
    )
    val handRotation = infiniteTransition.animateFloat(
        initialValue = 57.52f,
        targetValue = 57.52f,
        animationSpec = handRotationSpec,
        label = "hand rotation",
    )
    val swipeAlpha = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = swipeAlphaSpec,
        label = "swipe alpha",
    )
    val swipeScaleX = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = swipeScaleXSpec,
        label = "swipe scale x",
    )

    // The bottom padding is the same as in the static branch, so toggling start does not shift the
    // layout.
    SwipeHand(
        handTranslationX = handTranslationX.value,
        handTranslationY = handTranslationY.value,
        handRotation = handRotation.value,
        swipeScaleX = swipeScaleX.value,
        swipeAlpha = swipeAlpha.value,
        modifier = modifier.padding(bottom = 42.dp),
    )
}

/**
 * Stateless renderer. Both images are centered in the Box and drawn in order, so the hand sits
 * above the trail.
 */
@Composable
fun SwipeHand(
    handTranslationX: Dp,
    handTranslationY: Dp,
    handRotation: Float,
    swipeScaleX: Float,
    swipeAlpha: Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = Drawables.swipe),
            contentDescription = null,
            modifier = Modifier.graphicsLayer {
                // The pivot is at the trail's right-edge center, so scaleX grows the trail
                // leftward. At 0.5, the image keeps its right edge and is drawn at half its width.
                transformOrigin = TransformOrigin(1f, 0.5f)
                scaleX = swipeScaleX
                alpha = swipeAlpha
            },
        )

        Image(
            painter = painterResource(id = Drawables.swipe_hand),
            contentDescription = null,
            modifier = Modifier.graphicsLayer {
                // The hand rotates about its top-left corner. The Dp offsets are turned into
                // pixels with the density that the graphicsLayer scope supplies.
                transformOrigin = TransformOrigin(0f, 0f)
                rotationZ = handRotation
                translationX = handTranslationX.toPx()
                translationY = handTranslationY.toPx()
            },
        )
    }
}

/**
 * Timeline: the hand holds until 300 ms, then travels to 5dp by 800 ms under FastOutSlowIn. It
 * continues to -19.04dp by 1200 ms, holds until 1500 ms, and returns by 1800 ms.
 */
val handTranslationXSpec = infiniteRepeatable<Dp>(
    animation = keyframes {
        durationMillis = 1800
        142.03F.dp at 0
        142.03F.dp at 300 using FastOutSlowInEasing
        5F.dp at 800 using LinearOutSlowInEasing
        (-19.04F).dp at 1200
        (-19.04F).dp at 1500 using FastOutLinearInEasing
        142.03F.dp at 1800
    },
)

val handTranslationYSpec = infiniteRepeatable<Dp>(
    animation = keyframes {
        durationMillis = 1800
        9F.dp at 0
        9F.dp at 300 using FastOutSlowInEasing
        5F.dp at 800 using LinearOutSlowInEasing
        27.86F.dp at 1200
        27.86F.dp at 1500 using FastOutLinearInEasing
        9F.dp at 1800
    },
)

val handRotationSpec = infiniteRepeatable<Float>(
    animation = keyframes {
        durationMillis = 1800
        57.52f at 0
        57.52f at 300 using FastOutSlowInEasing
        0F at 800 using LinearOutSlowInEasing
        -14.66f at 1200
        -14.66f at 1500 using FastOutLinearInEasing
        57.52f at 1800
    },
)

/**
 * Alpha fades in over 300–800 ms and is back to 0 at 1200 ms. As a result, the scale collapse
 * between 1200 and 1500 ms in swipeScaleXSpec happens while the trail is invisible.
 */
val swipeAlphaSpec = infiniteRepeatable<Float>(
    animation = keyframes {
        durationMillis = 1800
        0F at 0
        0F at 300 using FastOutSlowInEasing
        1F at 800 using LinearOutSlowInEasing
        0F at 1200
        0F at 1500 using FastOutLinearInEasing
        0F at 1800
    },
)

val swipeScaleXSpec = infiniteRepeatable<Float>(
    animation = keyframes {
        durationMillis = 1800
        0F at 0
        0F at 300 using FastOutSlowInEasing
        1F at 800 using LinearOutSlowInEasing
        1F at 1200
        0F at 1500 using FastOutLinearInEasing
        0F at 1800
    },
)
