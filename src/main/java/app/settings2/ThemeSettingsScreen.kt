/*
 * Shows the theme picker. ThemeSettingsScreen reads the current theme from the view model's flow
 * and passes it, with callbacks, into showThemeOptionList. That list draws a header, one radio row
 * per ThemeType and a Done action. A tap goes back to onChangeThemeType, and the list redraws only
 * when the flow emits the new value. Done navigates up with no separate save step.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.components.StatusMessage
import app.preferences.ThemeType

@Composable
fun ThemeSettingsScreen(
    viewModel: SettingsViewModel = hiltViewModel(),
    navController: NavController
) {
    // Until the flow's first emission, SYSTEM_THEME is shown as selected, so its row can appear
    // checked briefly even when another theme is stored.
    val currentTheme by
        viewModel.getThemeTypeFlow().collectAsStateWithLifecycle(initialValue = ThemeType.SYSTEM_THEME)

    // values() returns constants in declaration order, so the rows follow the enum's order.
    showThemeOptionList(items = ThemeType.values().toList(),
        selectedItem = currentTheme,
        onItemSelected = viewModel::onChangeThemeType,
        onDoneClick = navController::navigateUp)
}

/**
 * Holds no selection state of its own, so a tapped row shows as selected only after the caller
 * passes a new selectedItem.
 */
@Composable
fun showThemeOptionList(
    items: List<ThemeType>,
    selectedItem: ThemeType,
    onItemSelected: (ThemeType) -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to this outer Surface, not to the rows.
    Surface(
        modifier,
        shape = MaterialTheme.shapes.medium,
    ) {

        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .heightIn(min = 64.dp)
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ProvideTextStyle(MaterialTheme.typography.h6) {
                    Text("Dark theme")
                }
            }

            // The remember inside this loop is keyed by call position, so each interaction source
            // stays with a row index rather than with an option.
            for (option in items) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .clickable { onItemSelected(option) }
                        .focusable()
                        // Selection semantics for the whole row; the radio button itself is not clickable
                        .selectable(
                            selected = option == selectedItem,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onItemSelected(option) }
                        )
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With onClick null the radio button takes no input of its own, so taps fall
                    // through to the row, and its checked state uses the same comparison as the
                    // row.
                    RadioButton(selected = option == selectedItem,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.secondary))
                    ProvideTextStyle(MaterialTheme.typography.body1) {
                        Text(
                            text = option.themeTitle, modifier = Modifier.padding(
                                start = 32.dp
                            )
                        )
                    }
                }
            }
            // align(End) overrides the Column's Start alignment for this row only, so Done sits at
            // the right edge.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(8.dp)
            ) {
                // onDoneClick needs no confirmation step here, because each selection is already
                // handed to the caller when it is tapped.
                StatusMessage(
                    onClick = onDoneClick,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary),
                ) {
                    Text("Done")
                }
            }
        }
    }
}
