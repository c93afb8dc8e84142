/*
 * Renders a scrollable settings screen that lists top stories editions as a radio group, with a
 * back bar that pops the navigation stack. Selection state lives in the view model. Each row reads
 * getSelectedEdition to mark itself and calls selectEdition when tapped, so the screen redraws
 * from the view model and holds no selection state of its own. Each row also carries a spoken
 * position label.
 */
package settings.topstories

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.StringResources
import app.toggle.TopStoriesEditionViewModel
import app.ui.components.AdaptiveLayout
import app.ui.components.BackButton
import app.ui.components.dialog
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition

/**
 * One edition row, where the whole row is the click target and reports itself as a radio button.
 */
@Composable
private fun EditionItem(
    edition: TopStoriesEdition,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recomposition of the row.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication set to null, taps on the row show no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .focusable()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                role = Role.RadioButton,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null, so the button only shows state and taps reach the row's selectable,
        // leaving a single click target.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.secondary)
        )
        Text(text = edition.name ?: "")
    }
}

@Composable
fun SettingsScreen(settingsViewModel: TopStoriesEditionViewModel, navController: NavController) {
    AdaptiveLayout {
        Scaffold(
            topBar = {
                TopBar(
                    onBackClicked = { navController.popBackStack() }
                )
            },
            content = {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An edition is marked selected when its id equals the selected edition's id,
                    // and with no selection every row is unselected. For the first of three
                    // editions, the label gets position 1 and size 3.
                    settingsViewModel.getEditions().forEachIndexed { index, edition ->
                        val label = stringResource(StringResources.position_in_list, index + 1, settingsViewModel.getEditions().size)
                        EditionItem(
                            edition = edition,
                            selected = settingsViewModel.getSelectedEdition()?.id == edition.id,
                            onClick = { settingsViewModel.selectEdition(edition) },
                            modifier = Modifier.semantics {
                                // Gives the row its position label for accessibility services.
                                contentDescription = label
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Draws the top bar with the shared dialog component, using the settings title and a back button
 * as its text slot.
 */
@Composable
private fun TopBar(onBackClicked: () -> Unit) {
    dialog(
        title = TopStoriesSettingsComposables.titleLambda,
        text = { BackButton(onClick = onBackClicked) }
    )
}
