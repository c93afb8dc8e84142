/*
 * Saves three UserLocation slots in SharedPreferences, each stored under its own key prefix with
 * one key per field, such as "Edit Local News" + "lat". Reads rebuild a new UserLocation from
 * those keys.
 */
package app.location.search

import android.content.SharedPreferences
import androidx.core.content.edit

class SavedLocationStore(
        private val prefs: SharedPreferences
) {

    companion object

    val editWeatherLocation get() = prefs.readLocation("Edit Weather Location")
    /**
     * The read and write prefixes must stay the same, leading space included, or the saved values
     * can no longer be read.
     */
    val breakingNewsLocation get() = prefs.readLocation(" Breaking News Location")
    val editLocalNews get() = prefs.readLocation("Edit Local News")

    fun setEditWeatherLocation(value: UserLocation) = prefs.writeLocation("Edit Weather Location", value)
    fun setBreakingNewsLocation(value: UserLocation) = prefs.writeLocation(" Breaking News Location", value)

    fun setEditLocalNews(value: UserLocation) = prefs.writeLocation("Edit Local News", value)

    /**
     * Missing keys read as null strings and 0f coordinates, and the flags are not stored: selected
     * is always false and enabled always true.
     */
    private fun SharedPreferences.readLocation(key: String): UserLocation = UserLocation(
            id = getString(key + "id", null),
            name = getString(key + "name", null),
            lat = getFloat(key + "lat", 0f),
            lon = getFloat(key + "lon", 0f),
            region = getString(key + "region", null),
            regionName = getString(key + "regionName", null),
            postcode = getString(key + "postcode", null),
            state = getString(key + "state", null),
            selected = false,
            enabled = true,
    )

    /**
     * The edit block applies all eight writes together. A null lat or lon is stored as 0f, so it
     * reads back as 0f rather than null.
     */
    private fun SharedPreferences.writeLocation(key: String, value: UserLocation) = edit {
        putString(key + "id", value.id)
        putString(key + "name", value.name)
        putFloat(key + "lat", value.lat ?: 0f)
        putFloat(key + "lon", value.lon ?: 0f)
        putString(key + "region", value.region)
        putString(key + "regionName", value.regionName)
        putString(key + "postcode", value.postcode)
        putString(key + "state", value.state)
    }
}
