/*
 * Holds three composable lambdas that draw IconPreview, EmptyButtonPreview and TextFieldPreview.
 * TextFieldPreview reads buttonLambda itself.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable

object IconAndButtonLambdas {
    @JvmField
    val iconLambda: @Composable () -> Unit = { IconPreview.render() }
    @JvmField
    val buttonLambda: @Composable () -> Unit = { EmptyButtonPreview.render() }
    @JvmField
    val textFieldLambda: @Composable () -> Unit = { TextFieldPreview.render() }
}
