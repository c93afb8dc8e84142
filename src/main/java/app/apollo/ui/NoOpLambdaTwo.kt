/*
 * Provides a composable render function with an empty body.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable

object NoOpLambdaTwo {
    @Composable
    fun render() {
        // empty
    }
}
