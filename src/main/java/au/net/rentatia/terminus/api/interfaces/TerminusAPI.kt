/*
 * Declares the content API's Retrofit GET endpoints, each returning an RxJava 2 Observable of the
 * parsed body. Each templated path starts with api/{version}, filled from an argument such as
 * Version.V2.versionName, followed by the source segment. topicsContent has three overloads: a
 * plain one, one with a region query, and one that takes a whole page URL. Retrofit leaves a null
 * limit out of the query.
 */
package au.net.rentatia.terminus.api.interfaces

import app.api.model.ItemsEnvelope
import app.api.model.MediaContent
import app.api.model.PromotionsEnvelope
import app.api.model.Results
import app.api.model.TopicsEnvelope
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The content API's REST resources (HAL JSON). [version] is the API version path segment; a null
 * limit leaves the server's page size.
 */
interface TerminusAPI {

    /**
     * V2 is the only version; its versionName "v2" goes into each {version} segment.
     */
    enum class Version(val versionName: String) { V2("v2") }

    @GET("api/{version}/{source}/topics")
    fun topics(@Path("source") source: String, @Path("version") version: String): Observable<TopicsEnvelope>

    @GET("api/{version}/{source}/topics/{id}")
    fun topicsContent(@Path("source") source: String, @Path("id") id: String?, @Path("version") version: String,
                      @Query("limit") limit: Int?): Observable<ItemsEnvelope>

    /**
     * The same topic resource as the overload above, with an added region query parameter.
     */
    @GET("api/{version}/{source}/topics/{id}")
    fun topicsContent(@Path("source") source: String, @Path("id") id: String?, @Query("region") region: String,
                      @Path("version") version: String, @Query("limit") limit: Int?): Observable<ItemsEnvelope>

    /** A page named by a link of an earlier answer ("next"). */
    @GET
    fun topicsContent(@Url url: String): Observable<ItemsEnvelope>

    /**
     * A topic's edition feed at topics/{id}/editions/{edition}, with the same optional limit.
     */
    @GET("api/{version}/{source}/topics/{id}/editions/{edition}")
    fun localTopicsContent(@Path("source") source: String, @Path("id") id: String?, @Path("edition") edition: String?,
                           @Path("version") version: String, @Query("limit") limit: Int?): Observable<ItemsEnvelope>

    @GET("api/{version}/{source}/justin")
    fun justinTopicContent(@Path("source") source: String, @Path("version") version: String,
                           @Query("limit") limit: Int?): Observable<ItemsEnvelope>

    @GET("api/{version}/{source}/live")
    fun liveTopicContent(@Path("source") source: String, @Path("version") version: String): Observable<ItemsEnvelope>

    /**
     * Unlike the topic feeds, this endpoint returns a PromotionsEnvelope.
     */
    @GET("api/{version}/{source}/more")
    fun moreAbcContent(@Path("source") source: String, @Path("version") version: String): Observable<PromotionsEnvelope>

    /**
     * content, teasable and collection share the {source}/{docType}/{id} shape and differ only in
     * the first segment after the version.
     */
    @GET("api/{version}/content/{source}/{docType}/{id}")
    fun content(@Path("source") source: String, @Path("docType") docType: String, @Path("id") id: String,
                @Path("version") version: String): Observable<MediaContent>

    @GET("api/{version}/teasable/{source}/{docType}/{id}")
    fun teasableContent(@Path("source") source: String, @Path("docType") docType: String, @Path("id") id: String,
                        @Path("version") version: String): Observable<MediaContent>

    /**
     * Only the collection endpoint takes a limit and returns Results instead of MediaContent.
     */
    @GET("api/{version}/collection/{source}/{docType}/{id}")
    fun collectionContent(@Path("source") source: String, @Path("docType") docType: String, @Path("id") id: String,
                          @Path("version") version: String, @Query("limit") limit: Int?): Observable<Results>
}
