package app.geo

import au.net.rentatia.geocheck.GeoCheckerApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Asks the geocheck service (GET / at its base URL) which country the device is in. */
class GeoChecker(baseUrl: String, client: OkHttpClient = OkHttpClient()) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(GeoCheckerApi::class.java)

    /** True when the service places the device in Australia; throws when it cannot be asked. */
    suspend fun isAustralian(): Boolean = api.geoLocation().edgescape?.countryCode == "AU"
}
