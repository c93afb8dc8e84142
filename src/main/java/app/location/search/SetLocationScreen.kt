/*
 * Lays out the set-location screen from a SetLocationScreenState: a cancel bar on top, then a
 * search field above a results list. It only reads the state and forwards its callbacks, so a new
 * term or result list must come back as a new state from the caller.
 */
package app.location.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ContentLayout

@Composable
fun SetLocationScreenContent(
    screenState: SetLocationScreenState,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
) {
    ContentLayout(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = { SearchCancelBar(onCancelClicked = screenState.onCloseClicked) },
        content = {
            Column {
                searchField(
                    screenState.searchTerm,
                    screenState.onSearchTermUpdated
                )
                locationResultsList(
                    locationResults = screenState.locationResults,
                    onCurrentLocationClicked = screenState.onCurrentLocationClicked,
                    onLocationClicked = screenState.onLocationClicked,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                )
            }
        }
    )
}
