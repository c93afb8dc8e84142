/*
 * Collects sample pieces of the location search screen as ready-made composable lambdas. Each
 * private holder object has a Content function, and a public property wraps it in a lambda so
 * callers can pass it as a slot; BoxScope pieces go through with(). Some pieces build on others:
 * clearButton puts the postcodeField lambda on a Surface, and searchBar does the same with the
 * locationResultsList lambda. The samples pass fixed values and callbacks that ignore their input,
 * so they draw but change nothing when used.
 */
package app.location.search

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.StringResources

object SearchScreenContent {

    /**
     * Draws only a text label from the string resources; no image is involved.
     */
    private object FindLocationIcon {

        @Composable
        fun Content() {
            Text(
                text = stringResource(StringResources.find_location)
            )
        }
    }

    /**
     * Draws whatever searchIcon renders, with no surrounding layout.
     */
    private object EmptySearchPreview {

        @Composable
        fun Content() {
            searchIcon()
        }
    }

    private object ClearSearchIcon {
        @Composable
        fun Content() {
            // The content description comes from the accessibility string, so screen readers
            // announce the clear action for this icon.
            Icon(
                painterResource(
                    id = DrawableIds.ic_clear
                ),
                contentDescription = stringResource(StringResources.accessibility_clear_search)
            )
        }
    }

    private object LocationRowTemplate {

        @Composable
        fun BoxScope.Content() {
            // Hands the enclosing BoxScope to locationRowModifier to build the icon's modifier.
            locationIcon(
                modifier = locationRowModifier()
            )
        }
    }

    private object LocationRowPlaceholder {

        @Composable
        fun BoxScope.Content() {
        }
    }

    private object CurrentLocationLabel {

        @Composable
        fun Content() {
            // Takes subtitle1 from the current MaterialTheme, so its look follows whichever theme
            // wraps the caller.
            Text(
                text = stringResource(StringResources.onboarding_location_current_location_label),
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }

    private object LocationRowDivider {
        @Composable
        fun BoxScope.Content() {
        }
    }

    private object PostcodeFieldPreview {

        @Composable
        fun Content() {
            // remember keeps one function reference across recompositions, so searchField gets the
            // same callback object each time instead of a new one.
            val onSearchTermUpdated = remember { ::ignoreInput }
            // The field is handed 4103 on every composition; typed text goes to ignoreInput and is
            // dropped.
            searchField("4103", onSearchTermUpdated)
        }

        private fun ignoreInput(it: String) {
            //noop
        }
    }

    private object ClearButtonPreview {

        @Composable
        fun Content() {
            // Uses the postcodeField lambda as the Surface content, so this draws the same sample
            // field on a Material surface.
            Surface(content = postcodeField)
        }
    }

    private object LocationResultsPreview {

        @Composable
        fun Content() {
            // Three sample rows: Annerley and Fairfield share postcode 4103 and differ only by
            // name and id, and only Yeronga is marked selected, so selected and unselected rows
            // both appear.
            val list = listOf(
                LocationViewData(
                    name = "Annerley",
                    postcode = "4103",
                    state = "QLD",
                    isSelectedLocation = false,
                    id = "1"
                ),
                LocationViewData(
                    name = "Fairfield",
                    postcode = "4103",
                    state = "QLD",
                    isSelectedLocation = false,
                    id = "2"
                ),
                LocationViewData(
                    name = "Yeronga",
                    postcode = "4104",
                    state = "QLD",
                    isSelectedLocation = true,
                    id = "3"
                ),
            )

            // Both callbacks are remembered for the same stability as in the postcode sample;
            // clicks reach noOp or ignoreLocation and change nothing.
            val onCurrentLocationClicked = remember { ::noOp }
            val onLocationClicked = remember { ::ignoreLocation }
            locationResultsList(list, onCurrentLocationClicked, onLocationClicked)
        }

        private fun noOp() {}

        private fun ignoreLocation(it: String) {}
    }

    private object SearchBarPreview {

        @Composable
        fun Content() {
            // Wraps the locationResultsList property, so this draws the three-row sample list on a
            // surface.
            Surface(content = locationResultsList)
        }
    }

    /**
     * Each property wraps one holder's Content, letting callers use it as a composable slot
     * without reaching the private objects.
     */
    val findLocationIcon: @Composable () -> Unit = { FindLocationIcon.Content() }

    val emptyPreview: @Composable () -> Unit = { EmptySearchPreview.Content() }

    val clearSearchIcon: @Composable () -> Unit = { ClearSearchIcon.Content() }

    /**
     * with() brings the holder into scope so its BoxScope extension Content runs on the receiving
     * box.
     */
    val locationRowTemplate: @Composable BoxScope.() -> Unit = { with(LocationRowTemplate) { Content() } }

    val locationRowPlaceholder: @Composable BoxScope.() -> Unit =
        { with(LocationRowPlaceholder) { Content() } }

    val currentLocationLabel: @Composable () -> Unit = { CurrentLocationLabel.Content() }

    val locationRowDivider: @Composable BoxScope.() -> Unit = { with(LocationRowDivider) { Content() } }

    val postcodeField: @Composable () -> Unit = { PostcodeFieldPreview.Content() }

    val clearButton: @Composable () -> Unit = { ClearButtonPreview.Content() }

    /**
     * This property takes no arguments; the call with results and callbacks in
     * SetLocationScreenContent goes to a separate callable of the same name.
     */
    val locationResultsList: @Composable () -> Unit = { LocationResultsPreview.Content() }

    val searchBar: @Composable () -> Unit = { SearchBarPreview.Content() }
}
