/*
 * Provides a composition local for a visibility flag that is false wherever no value is provided.
 */
package app.snackbar2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private fun defaultVisibility() = false

val visibilityState: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { defaultVisibility() }
