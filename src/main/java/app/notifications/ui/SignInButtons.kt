package app.notifications.ui

import androidx.compose.runtime.Composable
import app.onboarding2.StringRes
import h0.z0_2
import m2.f_2
import w0.b1_2
import w0.d3_2

/**
 * Each piece is an object with Content plus a lambda value, so callers can pass it straight into a
 * slot parameter.
 */
internal object SignInButtons {

    // ---- Create button ----

    object CreateButtonContent {
        @Composable
        fun Content(scope: z0_2) {
            val scheme = b1_2.c()

            d3_2.b(
                f_2.a(StringRes.sign_in_create_button),
                style = scheme.k(),
            )
        }
    }

    /**
     * The receiver is forwarded as this, so Content gets the scope of whoever invokes the slot.
     */
    val createButton: @Composable z0_2.() -> Unit = {
        CreateButtonContent.Content(this)
    }

    // ---- Log in button ----

    object LoginButtonContent {
        @Composable
        fun Content(scope: z0_2) {
            val scheme = b1_2.c()

            d3_2.b(
                f_2.a(StringRes.sign_in_login_button),
                style = scheme.k(),
            )
        }
    }

    val loginButton: @Composable z0_2.() -> Unit = {
        LoginButtonContent.Content(this)
    }

    // ---- Preview: disabled state ----

    object DisabledButtonPreview {
        /**
         * These handlers do nothing, so a click, long click or dismiss in the preview has no
         * effect.
         */
        private fun onClickNoOp() {}
        private fun onLongClickNoOp() {}
        private fun onDismissNoOp() {}

        @Composable
        fun Content() {
            // This is the disabled state with no user name selected.
            ContentTypeMapper.SignInScreen(
                enabled = false,
                selectedUserName = null,
                onSignInClick = ::onClickNoOp,
                onLongClickSign = ::onLongClickNoOp,
                onDismissSign = ::onDismissNoOp,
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
            ContentTypeMapper.SignInScreen(
                enabled = true,
                selectedUserName = "Alex",
                onSignInClick = ::onClickNoOp,
                onLongClickSign = ::onLongClickNoOp,
                onDismissSign = ::onDismissNoOp,
            )
        }
    }

    val enabledPreview: @Composable () -> Unit = {
        EnabledButtonPreview.Content()
    }
}
