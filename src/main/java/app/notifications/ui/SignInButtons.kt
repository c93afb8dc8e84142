/*
 * Supplies the labels for two sign-in buttons and two fixed previews of a sign-in screen. Each
 * label is a Text that reads a string resource and uses the theme's labelLarge style. A
 * RowScope-receiver lambda wraps each label and passes its receiver on to the object's Content.
 * The previews call SignInScreen with hard-coded state and local do-nothing callbacks.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.onboarding2.StringRes

internal object SignInButtons {

    // ---- Create button ----

    object CreateButtonContent {
        @Composable
        fun Content(scope: RowScope) {
            // Only labelLarge is read from this typography value.
            val scheme = MaterialTheme.typography

            Text(
                stringResource(StringRes.sign_in_create_button),
                style = scheme.labelLarge,
            )
        }
    }

    /**
     * Using a RowScope receiver lets this lambda fill a RowScope content slot, and `this` is that
     * scope passed on to Content.
     */
    val createButton: @Composable RowScope.() -> Unit = {
        CreateButtonContent.Content(this)
    }

    // ---- Log in button ----

    object LoginButtonContent {
        @Composable
        fun Content(scope: RowScope) {
            val scheme = MaterialTheme.typography

            Text(
                stringResource(StringRes.sign_in_login_button),
                style = scheme.labelLarge,
            )
        }
    }

    val loginButton: @Composable RowScope.() -> Unit = {
        LoginButtonContent.Content(this)
    }

    // ---- Preview: disabled state ----

    object DisabledButtonPreview {
        /**
         * These are empty bodies given to SignInScreen as function references, so the preview
         * triggers nothing when called back.
         */
        private fun onClickNoOp() {}
        private fun onLongClickNoOp() {}
        private fun onDismissNoOp() {}

        @Composable
        fun Content() {
            // The signed-out case has no name to show, so it passes null.
            SignInScreen(
                signedIn = false,
                name = null,
                onSignInClick = ::onClickNoOp,
                onSignUpClick = ::onLongClickNoOp,
                onSignedIn = ::onDismissNoOp,
            )
        }
    }

    val disabledPreview: @Composable () -> Unit = {
        DisabledButtonPreview.Content()
    }

    // ---- Preview: enabled state ----

    object EnabledButtonPreview {
        private fun onClickNoOp() {}
        private fun onLongClickNoOp() {}
        private fun onDismissNoOp() {}

        @Composable
        fun Content() {
            // The signed-in case pairs signedIn true with a fixed name.
            SignInScreen(
                signedIn = true,
                name = "Alex",
                onSignInClick = ::onClickNoOp,
                onSignUpClick = ::onLongClickNoOp,
                onSignedIn = ::onDismissNoOp,
            )
        }
    }

    val enabledPreview: @Composable () -> Unit = {
        EnabledButtonPreview.Content()
    }
}
