/*
 * Provides a composable render function that draws nothing at all.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable

object NoOpLambdaThree {
    @Composable
    fun render() {
        // empty
    }
}
