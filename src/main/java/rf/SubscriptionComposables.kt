/*
 * Exposes composable lambdas for subscription screens. topBarLambda wraps errorStateLambda in a
 * Surface. errorStateLambda shows ErrorState with a retry action that does nothing.
 * retryButtonLambda renders the upper-cased retry string and serves as ErrorState's button
 * content.
 */
package rf

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

object SubscriptionComposables {
    val topBarLambda: @Composable () -> Unit = { TopBarComposable.render() }

    val errorStateLambda: @Composable () -> Unit = { ErrorStateComposable.render() }
    /**
     * with(RetryButtonComposable) brings the RowScope extension render into scope, so it runs on
     * this lambda's RowScope receiver.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = { with(RetryButtonComposable) { render() } }

    private object TopBarComposable {
        @Composable
        fun render() {
            Surface(content = errorStateLambda)
        }
    }

    private object ErrorStateComposable{
        @Composable
        fun render() {
            ErrorState { noOpAction() }
        }
    }

    private fun noOpAction(): Unit {}

    private object RetryButtonComposable{
        @Composable
        fun RowScope.render(){
            Text(
                text = stringResource(StringResources.retry_button_text).uppercase(),
            )
        }
    }
}
