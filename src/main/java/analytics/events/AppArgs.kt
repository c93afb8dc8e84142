/*
 * Builds the app-wide analytics parameters for the Android app. The variant and platform are fixed
 * in the AppConfig superclass, and up to three user locations are added to its params bundle. Each
 * non-null location becomes five string entries; a null location adds nothing.
 */
package analytics.events

import android.os.Bundle
import app.analytics3.AppVariant
import app.analytics3.Environment
import app.analytics3.LocationField
import app.analytics3.LocationInfo
import app.analytics3.LocationKey
import app.analytics3.Platform
import app.papi.PapiStationIdentity

class AppArgs(
    appVersion: String,
    appVersionCode: String,
    environment: Environment,
    private val userNotificationsLocation: LocationInfo?,
    private val userWeatherLocation: LocationInfo?,
    private val userLocation: LocationInfo?,
    isAnonymous: Boolean,
    terminusConfig: PapiStationIdentity?
) : AppConfig(
    AppVariant.ABC,
    appVersion,
    appVersionCode,
    environment,
    null,
    Platform.ANDROID,
    terminusConfig,
    isAnonymous
) {
    /**
     * Runs after the AppConfig constructor, so params already exists here; the three lets write
     * into the same bundle in a fixed order.
     */
    init {
        userNotificationsLocation?.let { putLocation(params, LocationKey.NOTIFICATIONS_LOCATION, it) }
        userWeatherLocation?.let { putLocation(params, LocationKey.WEATHER_LOCATION, it) }
        userLocation?.let { putLocation(params, LocationKey.LOCATION, it) }
    }

    /**
     * Keys have the form "<key value>_<field value>", so distinct LocationKey values keep the
     * three locations' fields apart in one bundle.
     */
    fun putLocation(bundle: Bundle, key: LocationKey, location: LocationInfo) {
        bundle.putString("${key.value}_${LocationField.POSTCODE.value}", location.postcode)
        bundle.putString("${key.value}_${LocationField.REGION.value}", location.region)
        bundle.putString("${key.value}_${LocationField.COUNTRY.value}", location.country)
        bundle.putString("${key.value}_${LocationField.STATE.value}", location.state)
        bundle.putString("${key.value}_${LocationField.SUBURB.value}", location.suburb)
    }
}
