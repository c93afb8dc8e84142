/*
 * Builds the location search screen in Compose: a single-line search field, and a list that starts
 * with a current-location row followed by one row per result. Every row goes through
 * actionRowLayout, which puts a fixed 50dp leading slot, a weighted content slot and a fixed 50dp
 * trailing slot in one clickable row. The caller holds the search term and the results; this code
 * only reports edits, a tap on the current-location row, and the id of a tapped result.
 */
package app.location.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.StringResources

@Composable
fun searchIcon() {
    Icon(painter = painterResource(DrawableIds.ic_search), contentDescription = null)
}

@Composable
private fun locationRow(locationViewData: LocationViewData, onClick: () -> Unit) {
    actionRowLayout(
        onClick = onClick,
        leadingIcon = SearchScreenContent.locationRowDivider,
        trailingIcon = {
            if (locationViewData.isSelectedLocation) {
                // locationRowModifier needs BoxScope for align, which the trailing slot provides.
                // It centres a 24dp icon in the 50dp box, leaving 13dp on each side.
                selectedCheckIcon(
                    locationRowModifier()
                )
            }
        },
        content = {
            Column {
                captionText(locationViewData.name)
                postCodeAndStateText(locationViewData.postcode, locationViewData.state)
            }
        })
}

@Composable
private fun selectedCheckIcon(modifier: Modifier) {
    Icon(
        painter = painterResource(id = DrawableIds.ic_check),
        contentDescription = stringResource(StringResources.accessibility_selected),
        modifier = modifier,
        tint = MaterialTheme.colors.primary,
    )
}

@Composable
private fun captionText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle1
    )
}

@Composable
private fun postCodeAndStateText(postCode: String, state: String) {
    // Joins the two values with one space, so "1234" and "AB" give "1234 AB". If either is empty,
    // the space still appears.
    Text(
        text = "$postCode $state",
        style = MaterialTheme.typography.body2
    )
}

@Composable
private fun textButton(onClick: () -> Unit) {
    IconButton(onClick = onClick, content = SearchScreenContent.clearSearchIcon)
}

@Composable
internal fun locationIcon(modifier: Modifier) {
    Icon(painter = painterResource(DrawableIds.ic_location), contentDescription = null, modifier = modifier)
}

@Composable
private fun currentLocationRow(onClick: () -> Unit) {
    // These arguments are positional, so their order decides the slots: the template goes in the
    // leading slot, the placeholder in the trailing slot, and the label in the content slot.
    actionRowLayout(
        onClick,
        SearchScreenContent.locationRowTemplate,
        SearchScreenContent.locationRowPlaceholder,
        SearchScreenContent.currentLocationLabel)
}

@Composable
fun searchField(
    searchTerm: String,
    onSearchTermUpdated: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    TextField(
        value = searchTerm,
        onValueChange = onSearchTermUpdated,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        leadingIcon = SearchScreenContent.findLocationIcon,
        placeholder = SearchScreenContent.emptyPreview,
        trailingIcon = {
            if (searchTerm.isNotEmpty()) {
                // Clearing sends an empty term through the same callback as typing, so the
                // caller's state drives both the field and whether this button shows.
                textButton(onClick = { onSearchTermUpdated("") })
            }
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onAny = {
            onSearchTermUpdated(searchTerm)
        }),
        maxLines = 1,
    )
}

@Composable
fun locationResultsList(
    locationResults: List<LocationViewData>,
    onCurrentLocationClicked: () -> Unit,
    onLocationClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // The current-location row is its own first item, so it still shows when locationResults
        // is empty.
        item {
            currentLocationRow(onCurrentLocationClicked)
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // No key is given, so items are tracked by position. A divider follows every result,
        // including the last one.
        items(locationResults) { location ->
            locationRow(
                locationViewData = location,
                onClick = {
                    onLocationClicked(location.id)
                },
            )
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}

@Composable
private fun actionRowLayout(
    onClick: () -> Unit,
    leadingIcon: @Composable BoxScope.() -> Unit,
    trailingIcon: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // clickable comes before padding, so the 16dp padding is part of the tap area.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(50.dp),
        ) {
            leadingIcon()
        }
        // The weight lets the content take whatever width remains after the two fixed 50dp boxes.
        Box(
            modifier = Modifier.weight(1f),
        ) {
            content()
        }
        Box(
            modifier = Modifier
                .size(50.dp),
        ) {
            trailingIcon()
        }
    }
}

@Composable
internal fun BoxScope.locationRowModifier() = Modifier
    .size(24.dp)
    .align(Alignment.Center)
