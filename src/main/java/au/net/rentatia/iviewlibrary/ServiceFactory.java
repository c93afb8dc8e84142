package au.net.rentatia.iviewlibrary;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit API service and subscribes to its calls.
 */
public class ServiceFactory {
	public static String LOG_TAG = "ServiceFactory";
	/** The production host; the app sets it from its settings (AppModule.provideIViewApi). */
	public static String prodBaseUrl = "https://streaming.example";

	public static <T> void subscribeAsync(rx.Observable<T> observable, Subscriber<T> observer) {
		observable.subscribeOn(Schedulers.io())
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(observer);
	}

	/**
	 * Logging is added before the cache and timeouts. useCache has no effect without a
	 * cacheDirectory.
	 */
	public static Retrofit buildRetrofit(String baseUrl, boolean useLogging, Converter.Factory convertFactory, boolean useCache, File cacheDirectory, int maxCacheSize) {
		// add logging as first interceptor
		okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
		if (useLogging) {
			httpClient.addInterceptor(ServiceFactory::logResponse);
		}
		if (useCache && cacheDirectory != null) {
			// maxCacheSize is in bytes.
			Cache cache = new Cache(cacheDirectory, maxCacheSize);
			httpClient.cache(cache);
		}
		// Every call gets 30 second connect and read timeouts.
		OkHttpClient okHttpClient = httpClient
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.build();

		RxJavaCallAdapterFactory rxAdapter = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());

		return new Retrofit.Builder()
			.baseUrl(baseUrl)
			.addConverterFactory(convertFactory)
			.addCallAdapterFactory(rxAdapter)
			.client(okHttpClient)
			.build();
	}

	public static IViewAPIInterface createApi(ApiClient.Environment environment, Converter.Factory convertFactory, boolean useCache, File cacheDirectory, int maxCacheSize) {
		String baseUrl = baseUrlFor(environment);
		// Request and response logging is on for every environment except PROD.
		return buildRetrofit(baseUrl, environment != ApiClient.Environment.PROD, convertFactory, useCache, cacheDirectory, maxCacheSize).create(IViewAPIInterface.class);
	}

	public static String baseUrlFor(ApiClient.Environment environment) {
		switch (environment) {
			case STAGE:
				return "https://api.streaming-stage.example";
			case UAT:
				return "https://api-uat.streaming-test.example";
			case TEST:
				return "https://api.streaming-test.example";
		}
		// PROD, and any environment not listed above, use the production host.
		return prodBaseUrl;
	}

	/**
	 * Method that logs the request/response to logcat.
	 * It also creates a new response to pass up, since reading the body consumes it.
	 */
	public static Response logResponse(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();

		Response response = chain.proceed(request);
		// Both timestamps come from OkHttp, e.g. sent at 1000 and received at 1250 logs "250 ms".
		long startTime = response.sentRequestAtMillis();
		long endTime = response.receivedResponseAtMillis();
		String timeMessage = String.format(Locale.US, "%s response time %d ms", request.toString(), (int) (endTime - startTime));

		String bodyString = response.body().string(); // <- This consumes the body, and prevents retrofit from deserialising later.

		// The full body is already held in memory as a string, so large responses are copied once
		// more here.
		Log.d(LOG_TAG, timeMessage);
		Log.d(LOG_TAG, bodyString);
		Log.d(LOG_TAG, response.headers().toString());
		return response.newBuilder()
			.body(ResponseBody.create(response.body().contentType(), bodyString)) // <- This fixes the issue by creating a new string body we can pass up instead.
			.build();
	}
}
