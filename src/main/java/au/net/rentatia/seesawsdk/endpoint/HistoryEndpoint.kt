/*
 * Retrofit interface for viewing history: listing and clearing watched videos, reading entries per
 * slug or per show and episode, and recording progress or completion. Path segments are filled
 * from arguments and all other parameters come from the query map. Responses come back raw, so
 * HTTP error statuses do not throw and callers inspect status and body themselves, while network
 * failures surface as exceptions from the suspend call.
 */
package au.net.rentatia.seesawsdk.endpoint

import au.net.rentatia.seesawsdk.model.ResponseDeletedItem
import au.net.rentatia.seesawsdk.model.history.ResponseHistoryItems
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface HistoryEndpoint {

    @GET("v2/history/video")
    suspend fun getAllVideos(
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    @DELETE("v2/history/video")
    suspend fun deleteAllVideos(
        @QueryMap params: Map<String, String>
    ): Response<ResponseDeletedItem>

    /**
     * Retrofit URL-encodes path values, so a slug containing a slash becomes %2F rather than an
     * extra path segment.
     */
    @GET("v2/history/{slug}")
    suspend fun getHistoryEntries(
        @Path("slug") slug: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    @DELETE("v2/history/{slug}")
    suspend fun deleteHistoryEntries(
        @Path("slug") slug: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    @GET("v2/history/video/recent")
    suspend fun getRecentVideos(
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    @GET("v2/history/show/{showId}")
    suspend fun getVideosForShow(
        @Path("showId") showId: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    @GET("v2/history/show/{showId}/video/{episodeHouseNumber}")
    suspend fun getSingleShowVideo(
        @Path("showId") showId: String,
        @Path("episodeHouseNumber") episodeHouseNumber: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    /**
     * The Int progress is written into the path as text, so progress 42 yields .../progress/42.
     */
    @PATCH("v2/history/show/{showId}/video/{episodeHouseNumber}/progress/{progress}")
    suspend fun updateVideoProgress(
        @Path("showId") showId: String,
        @Path("episodeHouseNumber") episodeHouseNumber: String,
        @Path("progress") progress: Int,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    @PATCH("v2/history/show/{showId}/video/{episodeHouseNumber}/done")
    suspend fun markVideoAsDone(
        @Path("showId") showId: String,
        @Path("episodeHouseNumber") episodeHouseNumber: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    /**
     * Variant without a request body; the overload below shares this exact URL and differs only by
     * its body argument.
     */
    @PATCH("v2/history/{slug}/{contentSource}/{contentType}/{id}/done")
    suspend fun addHistoryEntry(
        @Path("slug") slug: String,
        @Path("contentSource") contentSource: String,
        @Path("contentType") contentType: String,
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>

    /**
     * The body map is serialized by the converter configured for this Retrofit instance and sent
     * as the PATCH body.
     */
    @PATCH("v2/history/{slug}/{contentSource}/{contentType}/{id}/done")
    suspend fun addHistoryEntry(
        @Path("slug") slug: String,
        @Path("contentSource") contentSource: String,
        @Path("contentType") contentType: String,
        @Path("id") id: String,
        @Body body: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Response<ResponseHistoryItems>
}
