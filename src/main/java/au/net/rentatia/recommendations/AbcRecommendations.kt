/*
 * A process-wide recommendations client. init builds an instance holding a Retrofit service that
 * uses Gson and RxJava 2, and getInstance returns it or throws IllegalStateException if init has
 * not run. getRecommendations posts an empty JSON object to recommendation/{moduleId}, with the
 * API key as a query parameter, and emits the parsed section titles.
 */
package au.net.rentatia.recommendations

import io.reactivex.Single
import recommendation.CardListSectionTitles
import request.ContentReference
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The recommendations client the content repository asks for a topic's recommended content. */
class AbcRecommendations private constructor(baseUrl: String, private val apiKey: String) {

    private interface Api {
        @POST("recommendation/{moduleId}")
        fun recommendations(@Path("moduleId") moduleId: String, @Query("apikey") apiKey: String,
                            @Body body: Map<String, String>): Single<CardListSectionTitles>
    }

    /**
     * The base URL is reduced to exactly one trailing slash, e.g. "x/api//" becomes "x/api/",
     * because Retrofit rejects a base URL without one.
     */
    private val api = Retrofit.Builder()
        .baseUrl(baseUrl.trimEnd('/') + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Api::class.java)

    /** The recommendations of the module the topic's reference names. */
    fun getRecommendations(reference: ContentReference): Single<CardListSectionTitles> =
        api.recommendations(reference.id, apiKey, emptyMap())

    companion object {
        // Volatile so that an instance set by init on one thread is seen by getInstance on
        // another.
        @Volatile private var instance: AbcRecommendations? = null

        @JvmStatic
        fun init(baseUrl: String, apiKey: String) {
            // Calling init again replaces the instance for all later getInstance calls.
            instance = AbcRecommendations(baseUrl, apiKey)
        }

        @JvmStatic
        fun getInstance(): AbcRecommendations = checkNotNull(instance) { "AbcRecommendations.init was not called" }
    }
}
