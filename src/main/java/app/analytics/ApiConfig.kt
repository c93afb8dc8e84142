/*
 * Adapts a key and url to PapiStationIdentity: stationId returns the key and stationName returns
 * the url.
 */
package app.analytics

import app.papi.PapiStationIdentity

class ApiConfig(
    override val apiKey: String,
    private val url: String
) : PapiStationIdentity {
    override val stationId
        get() = apiKey
    override val stationName
        get() = url
}
