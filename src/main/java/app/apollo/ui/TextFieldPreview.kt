/*
 * Draws a Material Surface whose content is IconAndButtonLambdas.buttonLambda, the button with an
 * empty click.
 */
package app.apollo.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object TextFieldPreview {
    @Composable
    fun render() {
        Surface(
            content = IconAndButtonLambdas.buttonLambda
        )
    }
}
