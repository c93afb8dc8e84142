/*
 * Retrofit interface to read, create, update and delete a dataset profile at one resource, every
 * call taking its query parameters from a caller-supplied map. Each suspend call returns the raw
 * Response, so callers must check isSuccessful.
 */
package au.net.rentatia.seesawsdk.endpoint

import au.net.rentatia.seesawsdk.model.dataset.ResponseProfileItems
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface DatasetEndpoint {

    @GET("v2/dataset/profile")
    suspend fun getProfile(
        @QueryMap params: Map<String, String>
    ): Response<ResponseProfileItems>

    @DELETE("/v2/dataset/profile")
    suspend fun deleteProfile(
        @QueryMap params: Map<String, String>
    ): Response<ResponseProfileItems>

    /**
     * The dataset string travels as a form-encoded body field named dataset, alongside the query
     * map.
     */
    @FormUrlEncoded
    @PATCH("/v2/dataset/profile")
    suspend fun updateProfile(
        @QueryMap params: Map<String, String>,
        @Field("dataset") dataset: String
    ): Response<ResponseProfileItems>

    @FormUrlEncoded
    @POST("/v2/dataset/profile")
    suspend fun createProfile(
        @QueryMap params: Map<String, String>,
        @Field("dataset") dataset: String
    ): Response<ResponseProfileItems>
}
