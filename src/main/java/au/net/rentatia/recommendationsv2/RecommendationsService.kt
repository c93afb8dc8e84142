/*
 * Retrofit API that POSTs a RecommendationsRequest to recommendations/{module}, with the key sent
 * as the apikey query parameter. Because it is suspend, it runs from a coroutine, and Response
 * lets callers read the HTTP status.
 */
package au.net.rentatia.recommendationsv2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.RecommendationsRequest
import unnamed.RecommendationsResponse

interface RecommendationsService {
  @POST("recommendations/{module}?")
  suspend fun getRecommendations(
      @Path("module") module: String,
      @Query("apikey") apiKey: String,
      @Body data: RecommendationsRequest
  ): Response<RecommendationsResponse>
}
