/*
 * Bundles what the set-location screen shows with the callbacks it calls on user actions.
 */
package app.location.search

data class SetLocationScreenState(
    val searchTerm: String,
    val onSearchTermUpdated: (String) -> Unit,
    val locationResults: List<LocationViewData>,
    val onLocationClicked: (String) -> Unit,
    val onCurrentLocationClicked: () -> Unit,
    val onCloseClicked: () -> Unit
)
