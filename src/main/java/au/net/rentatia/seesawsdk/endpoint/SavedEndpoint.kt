/*
 * Retrofit interface for saved items, addressed by slug and entity type, with per-item calls keyed
 * by an extra id. Collection calls list or clear everything under one slug and entity. Deletes
 * return ResponseDeletedItem, while reads and writes return ResponseSavedItems.
 */
package au.net.rentatia.seesawsdk.endpoint

import au.net.rentatia.seesawsdk.model.ResponseDeletedItem
import au.net.rentatia.seesawsdk.model.saved.ResponseSavedItems
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SavedEndpoint {

    @GET("v2/saved/{slug}/{entity}")
    suspend fun getAllItems(
        @Path("slug") slug: String,
        @Path("entity") entity: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseSavedItems>

    @DELETE("v2/saved/{slug}/{entity}")
    suspend fun deleteAllItems(
        @Path("slug") slug: String,
        @Path("entity") entity: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseDeletedItem>

    /**
     * The GET, DELETE, POST and PATCH calls below share this same URL template; only the HTTP
     * method selects the action.
     */
    @GET("v2/saved/{slug}/{entity}/{id}")
    suspend fun getItem(
        @Path("slug") slug: String,
        @Path("entity") entity: String,
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseSavedItems>

    @DELETE("v2/saved/{slug}/{entity}/{id}")
    suspend fun deleteItem(
        @Path("slug") slug: String,
        @Path("entity") entity: String,
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseDeletedItem>

    @POST("v2/saved/{slug}/{entity}/{id}")
    suspend fun addItem(
        @Path("slug") slug: String,
        @Path("entity") entity: String,
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseSavedItems>

    /**
     * No body is sent, so any change must be carried in the query map.
     */
    @PATCH("v2/saved/{slug}/{entity}/{id}")
    suspend fun patchItem(
        @Path("slug") slug: String,
        @Path("entity") entity: String,
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseSavedItems>
}
