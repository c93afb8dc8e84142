/*
 * Holds one location result as the search list shows it, with a flag for the chosen one.
 */
package app.location.search

data class LocationViewData(
    val id: String,
    val name: String,
    val postcode: String,
    val state: String,
    val isSelectedLocation: Boolean
)
