package app.apollo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import app.activity.findActivity

/**
 * Sets the activity's requested orientation while in composition and
 * restores the previous orientation when the effect is disposed.
 */
@Composable
fun LockOrientation(orientation: Int) {
    val context = LocalContext.current

    // Keyed on orientation: a new value first restores the saved orientation, then applies the new
    // one.
    DisposableEffect(orientation) {
        val activity = context.findActivity().getOrNull()
        // With no activity, nothing changes and disposal does nothing.
        if (activity == null) {
            onDispose { }
        } else {
            // Read before overwriting so disposal can restore it.
            val originalOrientation = activity.requestedOrientation

            activity.requestedOrientation = orientation

            onDispose {
                activity.requestedOrientation = originalOrientation
            }
        }
    }
}
