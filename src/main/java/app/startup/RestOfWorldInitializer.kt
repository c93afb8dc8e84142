/*
 * On construction, blocks the calling thread to check whether the user is outside Australia,
 * storing the answer in restOfWorld and in preferences. If the check throws, the preference
 * becomes false and restOfWorld stays false.
 */
package app.startup

import app.geo.GeoChecker
import app.logging.AppLogger
import app.preferences.AppPreferences
import kotlinx.coroutines.runBlocking

class RestOfWorldInitializer(
    private val geoChecker: GeoChecker,
    private val preferences: AppPreferences
) {
    var restOfWorld: Boolean = false

    init {
        runBlocking {
            try {
                restOfWorld = !geoChecker.isAustralian()
                preferences.setUserIsRow(!geoChecker.isAustralian())
            } catch (e: Exception) {
                AppLogger.i("Could not fetch GeoLocation")
                preferences.setUserIsRow(false)
            }
        }
    }
}
