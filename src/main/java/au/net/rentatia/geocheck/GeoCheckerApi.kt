/*
 * Retrofit API with one suspend GET on the base URL root, decoded as GeoLocation.
 */
package au.net.rentatia.geocheck

import geo.GeoLocation
import retrofit2.http.GET

internal interface GeoCheckerApi {
    @GET("/")
    suspend fun geoLocation(): GeoLocation
}
