package app.apollo.ui

import androidx.compose.runtime.Composable
import w0.n2_2

/**
 * Passes the shared buttonLambda field instead of creating a new lambda on each render.
 */
object TextFieldPreview {
    @Composable
    fun render() {
        n2_2.a(
            content = IconAndButtonLambdas.buttonLambda
        )
    }
}
