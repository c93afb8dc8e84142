/*
 * Requests a signed HLS token from the backend and turns the reply into a string or an integer
 * error code. fetchHlsToken signs the timestamp, device id and d value, subscribes to the Retrofit
 * token call, and lets handleResponse map the result. A 404 triggers a second request for the
 * server time, so handleBlockedBody can tell a blocked clock (-418) from other failures (-202).
 * Network results go through subscribe, which runs the call on an IO thread and delivers callbacks
 * on the main thread. configure must have set service and platform, which the constructor does for
 * production.
 */
package au.net.rentatia.iviewlibrary;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashMap;

import auth.HmacSigner;
import auth.ServerTimeChecker;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The implementation of the API client.
 */
public class ApiClientImpl implements ApiClient {
	public IViewAPIInterface service;

	/**
	 * Sent as the device query parameter of the token request.
	 */
	public String platform;

	public final String tabletPlatformName = "android-tablet";
	public final String mobilePlatformName = "android-mobile";

	public ApiClientImpl(boolean isTabletDevice) {
		configure(Environment.PROD, isTabletDevice, false, null, 0);
	}

	@Override public void fetchHlsToken(ApiCallback<String> callback, String deviceId, String olcid, String secret) {
		if (TextUtils.isEmpty(deviceId)) {
			// A null or empty device id fails with -200 synchronously, before any signing or
			// network call.
			callback.onError(-200);
			return;
		}

		// Seconds since the epoch. The signed string lists ts, hn and d in the same order as the
		// query; for example, ts=123, hn=abc and d=x give /auth/hls/sign?ts=123&hn=abc&d=x.
		long timeStamp = System.currentTimeMillis() / 1000;
		String stringToSign = "/auth/hls/sign?ts=" + timeStamp + "&" + "hn=" + deviceId + "&" + "d=" + olcid;
		String digest = HmacSigner.sign(stringToSign, secret, "HmacSHA256");

		// LinkedHashMap keeps that insertion order, and the token call marks these values as
		// already encoded, so they are added without further URL encoding and match the signed
		// text.
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("ts", String.valueOf(timeStamp));
		params.put("hn", deviceId);
		params.put("d", olcid);
		params.put("sig", digest);

		subscribe(
			service.token(params, platform),
			response -> onTokenResponse(callback, response),
			error -> onTokenError(callback, error));
	}

	public final <T> void subscribe(rx.Observable<T> observable, ResultCallback<T> resultCallback, ErrorCallback errorCallback) {
		rx.Subscriber<T> observer = new rx.Subscriber<T>() {
			@Override public void onCompleted() {}

			@Override public void onError(Throwable e) {
				errorCallback.onFailure(e);
			}

			@Override public void onNext(T content) {
				resultCallback.onValue(content);
			}
		};

		ServiceFactory.subscribeAsync(observable, observer);
	}

	public void fetchServerTime(ApiCallback<ResponseBody> callback) {
		// The raw server-time body goes straight to the caller; failures become -100 or an HTTP
		// status through reportError.
		subscribe(service.serverTime(), callback::onSuccess, error -> onServerTimeError(callback, error));
	}

	public final void onServerTimeError(ApiCallback callback, Throwable throwable) {
		reportError(throwable, callback);
	}

	/**
	 * Because the token call is typed as Response, Retrofit emits error statuses here rather than
	 * as an HttpException, so onTokenError receives the failures that carry no response.
	 */
	public final void onTokenResponse(ApiCallback callback, Response<ResponseBody> response) {
		handleResponse(response, callback);
	}

	public final void onTokenError(ApiCallback callback, Throwable throwable) {
		reportError(throwable, callback);
	}

	public final void reportError(Throwable throwable, ApiCallback callback) {
		// -100 covers failures without an HTTP status, such as network errors; an HttpException
		// supplies its status instead, e.g. 503.
		int errorCode = -100;
		if (throwable instanceof HttpException) {
			errorCode = ((HttpException)throwable).code();
		}
		callback.onError(errorCode);
	}

	/**
	 * Codes are -202 for a null response, an unreadable body, or a 404 whose server time does not
	 * show a blocked clock, and -418 when it does. If the time request fails, the caller's
	 * callback receives -202. Any other error status is passed on as its status code.
	 */
	public final void handleResponse(Response<ResponseBody> response, ApiCallback<String> callback) {
		if (response == null) {
			callback.onError(-202);
		} else if (response.code() == 404) {
			// On 404, fetch the server time to pick the error code.
			fetchServerTime(new ApiCallback<ResponseBody>() {
				@Override public void onSuccess(ResponseBody responseBody) {
					handleBlockedBody(callback, responseBody);
				}

				@Override public void onError(int errorCode) {
					callback.onError(-202);
				}
			});
		} else if (!response.isSuccessful()) {
			callback.onError(response.code());
		} else {
			try {
				callback.onSuccess(response.body().string());
			} catch (IOException e) {
				callback.onError(-202);
			}
		}
	}

	public final void configure(Environment environment, boolean isTabletDevice, boolean useCache, File cacheDirectory, int maxCacheSize) {
		// The constructor uses PROD with no cache, so requests go to prodBaseUrl without the
		// logging interceptor.
		platform = isTabletDevice ? tabletPlatformName : mobilePlatformName;
		service = ServiceFactory.createApi(environment, GsonConverterFactory.create(), useCache, cacheDirectory, maxCacheSize);
	}

	public final void handleBlockedBody(ApiCallback<String> callback, ResponseBody serverTimeResponse) {
		try {
			// Reading the body consumes it; an unreadable body or an unparseable time falls back
			// to -202.
			boolean isClockBlocked = ServerTimeChecker.isClockBlocked(serverTimeResponse.string());
			callback.onError(isClockBlocked ? -418 : -202);
		} catch (IOException | ParseException e) {
			callback.onError(-202);
		}
	}

	/**
	 * Internal callback that receives a successful result.
	 */
	public interface ResultCallback<T> {
		void onValue(T t);
	}

	/**
	 * Internal callback that receives a failure.
	 */
	public interface ErrorCallback {
		void onFailure(Throwable errorCode);
	}
}
