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

/**
 * Retrofit service definition. Paths with a leading slash resolve against the base URL's host.
 */
interface IViewAPIInterface {
	@GET("/api/programs/{houseNumber}") v60.c_2<Object> episode(@Path("houseNumber") String houseNumber, @Query("device") String deviceType);

	@GET("/api/time") v60.c_2<ResponseBody> serverTime();

	/**
	 * Retrofit percent-encodes the path value, so a slash inside it is sent as %2F and cannot add
	 * path segments.
	 */
	@GET("/{path}") v60.c_2<Object> any(@Path("path") String path);

	@GET v60.c_2<ResponseBody> anyDomain(@Url String url);

	/**
	 * encoded=true sends keys and values exactly as given. The LinkedHashMap keeps insertion
	 * order, so the query matches the signed string. The full Response is returned so the caller
	 * can read the status code.
	 */
	@GET("/auth/hls/sign") v60.c_2<Response<ResponseBody>> token(@QueryMap(encoded = true) LinkedHashMap<String, String> params, @Query("device") String device);

	@GET("/api/index") v60.c_2<Object> index(@Query("fields") String fields, @Query("access") String access, @Query("device") String device);

	@GET("/api/series/{slug}") v60.c_2<Object> series(@Path("slug") String slug, @Query("fields") String fields, @Query("device") String device);

	@GET("/api/category/{categoryId}") v60.c_2<Object> genre(@Path("categoryId") String categoryId, @Query("device") String device);

	/**
	 * The version string becomes a path segment, not a query parameter.
	 */
	@GET("/api/navigation/mobile/{version}") v60.c_2<List<Object>> fetchNavigation(@Path("version") String version, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/home") v60.c_2<Object> home(@Query("fields") String fields, @Query("device") String deviceType);

	@GET("/api/related/{houseNumber}") v60.c_2<Object> related(@Path("houseNumber") String houseNumber, @Query("device") String deviceType);

	@GET("/api/collection/{collectionId}") v60.c_2<Object> collection(@Path("collectionId") String collectionId, @Query("fields") String fields, @Query("device") String deviceType);

	@GET("/api/channel/{channelId}") v60.c_2<Object> channel(@Path("channelId") String id, @Query("sort") String sort, @Query("fields") String fields, @Query("device") String deviceType);

	@GET("/api/channels") v60.c_2<Object> channels(@Query("device") String deviceType);

	@GET("/api/search") v60.c_2<List<Object>> search(@Query("keyword") String searchString, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/search/prefetch") v60.c_2<List<Object>> prefetch(@Query("filter") String filter, @Query("device") String deviceType);

	/**
	 * This returns a bare array of strings rather than objects.
	 */
	@GET("/api/search/programs") v60.c_2<String[]> searchProgram(@Query("filter") String filter, @Query("device") String deviceType);

	@GET("/api/support/{supportType}") v60.c_2<Object> support(@Path("supportType") String type, @Query("format") String format, @Query("device") String deviceType);

	// Watchlist
	@GET("/user/watchlist") v60.c_2<Object> watchlistGet(@Query("sort") String sort, @Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	/**
	 * Each watchlist call identifies the user by the androidID query parameter. Add, remove,
	 * purgewatched and markwatched change the list, yet all are GETs.
	 */
	@GET("/user/watchlist/add") v60.c_2<Object> watchlistAdd(@Query("seriesSlug") String slug, @Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/remove") v60.c_2<Object> watchlistRemove(@Query("seriesSlug") String slug, @Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/listed") v60.c_2<Object> watchlistListed(@Query("seriesSlug") String slug, @Query("androidID") String androidID, @Query("episodeHouseNumber") String episodeHouseNumber, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/watched") v60.c_2<Object> watchlistWatched(@Query("androidID") String androidID, @Query("filter") String filter, @Query("device") String deviceType);

	@GET("/user/watchlist/purgewatched") v60.c_2<Object> watchlistPurgeWatched(@Query("androidID") String androidID, @Query("device") String deviceType);

	/**
	 * secondsWatched is sent as a string, so the caller formats the number.
	 */
	@GET("/user/watchlist/markwatched") v60.c_2<Object> watchlistMarkWatched(@Query("secondsWatched") String secondsWatched, @Query("androidID") String androidID, @Query("episodeHouseNumber") String episodeHouseNumber, @Query("filter") String filter, @Query("device") String deviceType);
}
