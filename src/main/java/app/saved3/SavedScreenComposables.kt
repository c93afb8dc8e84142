/*
 * Supplies ready-made composable content for the saved screen: a title, an empty-state screen and
 * an error screen. Each of the three properties holds a lambda that calls the matching nested
 * object's Content. Because they are vars, callers can swap in other content at run time. The
 * empty and error screens pass fixed states to SavedScreenContent with callbacks that do nothing,
 * so they only display.
 */
package app.saved3

import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.error.MessageType
import app.resources.StringResources

object SavedScreenComposables {
    var savedTitleLambda: (@Composable () -> Unit) =  {SavedTitleLambda.Content()}

    var emptySavedLambda: (@Composable () -> Unit) = {EmptySavedLambda.Content()}

    var errorSavedLambda: (@Composable () -> Unit) = {ErrorSavedLambda.Content()}

    object ErrorSavedLambda{
        @Composable
        fun Content() {
            // rememberScaffoldState keeps one scaffold state for this call site across
            // recompositions. The error type is fixed, so the message shown never varies.
            SavedScreenContent(
                ArticlesState.Error(MessageType.ERROR_SOMETHING_WRONG),
                false,
                onBackClicked = ::onPrimaryAction, onRefresh = ::onSecondaryAction,
                onTeaserClicked = ::onLinkClick, onItemRemoved = ::onTextClick, scaffoldState = rememberScaffoldState()
            )
        }

        private fun onTextClick(text: String) {}

        private fun onLinkClick(link: String) {}

        private fun onSecondaryAction() {}

        private fun onPrimaryAction() {}
    }

    object SavedTitleLambda{
        @Composable
        fun Content() {
            Text(stringResource(StringResources.menu_saved))
        }
    }

    object EmptySavedLambda{
        @Composable
        fun Content() {
            // The empty screen is built the same way as the error screen; only the state passed in
            // differs.
            SavedScreenContent(
                ArticlesState.EmptyState, false, onBackClicked = ::onPrimaryAction,
                onRefresh = ::onSecondaryAction,
                onTeaserClicked = ::onLinkClick,
                onItemRemoved = ::onTextClick,
                scaffoldState = rememberScaffoldState()
            )
        }

        private fun onTextClick(text: String) {}

        private fun onLinkClick(link: String) {}

        private fun onSecondaryAction() {}

        private fun onPrimaryAction() {}
    }
}
