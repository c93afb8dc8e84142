/*
 * Holds three composable lambdas that each delegate to a NoOpLambda object whose render emits
 * nothing. @JvmField exposes them as static fields.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable

object EmptyPreviewLambdas {
    @JvmField
    val placeholderLambda: @Composable () -> Unit = { NoOpLambdaOne.render() }
    @JvmField
    val secondPlaceholderLambda: @Composable () -> Unit = { NoOpLambdaTwo.render() }
    @JvmField
    val thirdPlaceholderLambda: @Composable () -> Unit = { NoOpLambdaThree.render() }
}
