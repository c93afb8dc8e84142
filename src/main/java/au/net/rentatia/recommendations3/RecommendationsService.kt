/*
 * Declares Retrofit suspend calls that each POST a recommendations request body and decode a
 * recommendations response. Both calls send the API key as the apikey query parameter.
 */
package au.net.rentatia.recommendations3

import au.net.rentatia.recommendations3.api.models.RecommendationsRequestBody
import au.net.rentatia.recommendations3.api.models.RecommendationsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendationsService {
    /**
     * The module id fills the path segment, so module abc is posted to recommendation/abc.
     */
    @POST("recommendation/{moduleId}")
    suspend fun getRecommendationsByModule(
        @Path("moduleId")
        moduleId: String,
        @Query("apikey")
        apiKey: String,
        @Body
        data: RecommendationsRequestBody
    ): RecommendationsResponse

    /**
     * Takes the same request and returns the same response as above, but sent under the
     * recommendation/legacy path.
     */
    @POST("recommendation/legacy/{legacyModuleId}")
    suspend fun getRecommendationsByModuleLegacy(
        @Path("legacyModuleId")
        legacyModuleId: String,
        @Query("apikey")
        apiKey: String,
        @Body
        data: RecommendationsRequestBody
    ): RecommendationsResponse
}
