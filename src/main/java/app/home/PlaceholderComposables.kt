/*
 * Provides two composable slots that render nothing when they are invoked.
 */
package app.home

import androidx.compose.runtime.Composable

object PlaceholderComposables {
    val placeholderContent: @Composable () -> Unit = {}

    val secondaryContent: @Composable () -> Unit = {}
}
