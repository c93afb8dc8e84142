/*
 * Provides a composable render function that emits nothing when called.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable

object NoOpLambdaOne {
    @Composable
    fun render() {
        // empty
    }
}
