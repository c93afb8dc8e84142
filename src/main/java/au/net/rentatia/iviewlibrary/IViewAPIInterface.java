/*
 * Declares the backend's GET endpoints for Retrofit, which ServiceFactory.createApi turns into the
 * service for one environment's base URL. Each method returns an RxJava 1 Observable that performs
 * the request when subscribed. With the Gson converter, Object results arrive as untyped maps,
 * lists, strings and numbers, while ResponseBody results stay raw. Paths starting with a slash
 * resolve from the host root, and passing null to a @Query argument drops that parameter. Most
 * calls carry a device query value.
 */
package au.net.rentatia.iviewlibrary;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface IViewAPIInterface {
	@GET("/api/programs/{houseNumber}") rx.Observable<Object> episode(@Path("houseNumber") String houseNumber, @Query("device") String deviceType);

	/**
	 * Read raw so that ServerTimeChecker can parse the text itself after a 404 token reply.
	 */
	@GET("/api/time") rx.Observable<ResponseBody> serverTime();

	@GET("/{path}") rx.Observable<Object> any(@Path("path") String path);

	/**
	 * An absolute URL here replaces the base URL and can reach any host; a relative one resolves
	 * against the base URL.
	 */
	@GET rx.Observable<ResponseBody> anyDomain(@Url String url);

	/**
	 * The Response wrapper delivers every HTTP status through onNext; the map's entries come
	 * before the device parameter in the query.
	 */
	@GET("/auth/hls/sign") rx.Observable<Response<ResponseBody>> token(@QueryMap(encoded = true) LinkedHashMap<String, String> params, @Query("device") String device);

	@GET("/api/index") rx.Observable<Object> index(@Query("fields") String fields, @Query("access") String access, @Query("device") String device);

	@GET("/api/series/{slug}") rx.Observable<Object> series(@Path("slug") String slug, @Query("fields") String fields, @Query("device") String device);

	@GET("/api/category/{categoryId}") rx.Observable<Object> genre(@Path("categoryId") String categoryId, @Query("device") String device);

	/**
	 * version fills the path segment; the result is a JSON array read as a list of untyped
	 * elements.
	 */
	@GET("/api/navigation/mobile/{version}") rx.Observable<List<Object>> fetchNavigation(@Path("version") String version, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/home") rx.Observable<Object> home(@Query("fields") String fields, @Query("device") String deviceType);

	@GET("/api/related/{houseNumber}") rx.Observable<Object> related(@Path("houseNumber") String houseNumber, @Query("device") String deviceType);

	@GET("/api/collection/{collectionId}") rx.Observable<Object> collection(@Path("collectionId") String collectionId, @Query("fields") String fields, @Query("device") String deviceType);

	@GET("/api/channel/{channelId}") rx.Observable<Object> channel(@Path("channelId") String id, @Query("sort") String sort, @Query("fields") String fields, @Query("device") String deviceType);

	@GET("/api/channels") rx.Observable<Object> channels(@Query("device") String deviceType);

	@GET("/api/search") rx.Observable<List<Object>> search(@Query("keyword") String searchString, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/search/prefetch") rx.Observable<List<Object>> prefetch(@Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/search/programs") rx.Observable<String[]> searchProgram(@Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/support/{supportType}") rx.Observable<Object> support(@Path("supportType") String type, @Query("format") String format, @Query("device") String deviceType);

	// Watchlist
	@GET("/user/watchlist") rx.Observable<Object> watchlistGet(@Query("sort") String sort, @Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	/**
	 * Like watchlistGet, each watchlist call, add, remove and purge included, is a GET request
	 * that identifies the user by the androidID query value.
	 */
	@GET("/user/watchlist/add") rx.Observable<Object> watchlistAdd(@Query("seriesSlug") String slug, @Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/remove") rx.Observable<Object> watchlistRemove(@Query("seriesSlug") String slug, @Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/listed") rx.Observable<Object> watchlistListed(@Query("seriesSlug") String slug, @Query("androidID") String androidID, @Query("episodeHouseNumber") String episodeHouseNumber, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/watched") rx.Observable<Object> watchlistWatched(@Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/purgewatched") rx.Observable<Object> watchlistPurgeWatched(@Query("androidID") String androidID, @Query("device") String deviceType);

	@GET("/user/watchlist/markwatched") rx.Observable<Object> watchlistMarkWatched(@Query("secondsWatched") String secondsWatched, @Query("androidID") String androidID, @Query("episodeHouseNumber") String episodeHouseNumber, @Query("filter") String filter, @Query("device") String deviceType);
}
