/*
 * Provides the parts of a dark-theme chooser as composable lambdas: a label, a list of every
 * ThemeType value and a Done button label. showThemeOptionList draws the list with SYSTEM_THEME
 * always passed as the selected item. Its selection and done callbacks are routed to this object's
 * private handlers.
 */
package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.preferences.ThemeType
import app.resources.StringResources

internal object ThemeComposables {
    val themeChoices: @Composable () -> Unit = {
        ThemeChoices.renderChoices()
    }

    val darkThemeLabel: @Composable () -> Unit = {
        ThemeLabel.renderLabel()
    }

    val doneButton: @Composable RowScope.() -> Unit = {
        ThemeDoneButton.renderButton(scope = this)
    }

    private object ThemeChoices {
        @Composable
        fun renderChoices() {
            // Items come from values(), so they appear in the enum's declaration order, and a new
            // ThemeType shows up here automatically.
            showThemeOptionList(
                items = ThemeType.values().toList(),
                selectedItem = ThemeType.SYSTEM_THEME,
                onItemSelected = this::onThemeSelected,
                onDoneClick = this::onDismiss,
            )
        }

        private fun onThemeSelected(it: ThemeType) {

        }

        private fun onDismiss() {

        }
    }

    private object ThemeLabel {
        @Composable
        fun renderLabel() {
            val label = stringResource(StringResources.dark_theme)
            Text(label)
        }
    }

    private object ThemeDoneButton {
        @Composable
        fun renderButton(scope: RowScope) {
            // The text is uppercased in code after the resource lookup, using Kotlin's
            // locale-invariant uppercase().
            val label = stringResource(id = StringResources.dark_theme_dialog_done_button_text)
                .uppercase()
            Text(label)
        }
    }
}
