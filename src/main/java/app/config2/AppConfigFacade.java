package app.config2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import request.AssetsRequest;
import request.CacheRequest;
import request.HurlRequest;
import request.Request;
import request.RequestCallback;
import request.RequestError;
import request.RequestManager;
import request.RequestSetup;
import request.Result;

/**
 * Facade that manages retrieval of app configuration. Configuration may be obtained as an
 * in-memory object using {@link #get()} or asynchronously using
 * {@link #request(RequestCallback)}.
 *
 * @param <T> the configuration class that ties to the loaded data.
 */
public class AppConfigFacade<T> {

    /** A forwarder used to monitor results before passing them back to the user. */
    public class ResultForwarder implements RequestCallback<T> {

        public final RequestCallback<T> delegate;

        public ResultForwarder(RequestCallback<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(Result<T> input) {
            // Update internal object in case it wasn't updated
            if (input.isSuccess())
                mConfig = input.getValue();
            if(mInterceptors != null) {
                for(ConfigInterceptor<T> interceptor : mInterceptors)
                    interceptor.intercept(mConfig, true);
            }
            if (delegate != null)
                delegate.onResult(input);
        }
    }

    /** Tag for logs. */
    private static final String TAG = "AppConfigFacade";

    /** Context for looking up assets. */
    private Context mContext;

    /** Clazz of the app configuration. */
    private Class<T> mClazz;

    /** Currently cached configuration. */
    private T mConfig;

    /** Config server URL. */
    private String mUrl;

    /** Configs that are interested in intercepting requests. */
    private List<ConfigInterceptor<T>> mInterceptors;

    /**
     * Sets up this instance to prepare for application config requests.
     *
     * @param context context to use for looking up the configuration asset.
     * @param config config model class.
     * @param url endpoint for the configuration model.
     */
    public void setup(Context context, Class<T> config, String url) {
        mContext = context != null ? context.getApplicationContext() : null;
        mClazz = config;
        mUrl = url;
        RequestSetup.init(mContext);
    }

    /**
     * Requests the configuration asynchronously, trying the server request from
     * {@link #getHurlRequest()}, then the cache and then the assets.
     *
     * @param callback receives the result; may be null.
     * @return a token for the queued request, or -1 if {@link #setup} was not called.
     * @see #getHurlRequest()
     * @see #cancelRequest(int)
     */
    public int request(RequestCallback<T> callback) {
        List<Request> requests;
        Result<T> result;

        if (mClazz == null) {
            result = new Result<T>();
            result.setError(new RequestError(TAG, new IllegalStateException("setup() must be called before get()")));
            if (callback != null)
                callback.onResult(result);
            return -1;
        }

        requests = new ArrayList<Request>(3);
        putIfNonNull(requests, getHurlRequest());
        putIfNonNull(requests, getCacheRequest());
        putIfNonNull(requests, getAssetsRequest());
        @SuppressWarnings("unchecked") ClassParser<T> parser = ClassParser.of(mClazz);
        return RequestManager.enqueue(new ResultForwarder(callback), parser, requests.toArray(new Request[requests.size()]));
    }

    /**
     * Gets the currently active application configuration. The hurl request is never made
     * if using this method. Instead, this method will try to load a configuration from memory,
     * then try to load from a written cache or the assets, and, failing that, use a default instance.
     *
     * @return the current application configuration or null if none exists.
     */
    public T get() {
        if (mConfig == null) {
            if (mClazz == null) {
                Log.e(TAG, "setup() must be called before get()");
                return null;
            }

            List<Request> requests = new ArrayList<Request>(2);
            // This does not need to happen asynchronously, so we use the normal request method.
            putIfNonNull(requests, getCacheRequest());
            putIfNonNull(requests, getAssetsRequest());

            Result<T> result = RequestManager.execute(ClassParser.<T>of(mClazz), requests.toArray(new Request[requests.size()]));

            if (result.isSuccess()) {
                // Update internal object in case it wasn't updated
                mConfig = result.getValue();
            }

            // Look for a default object if no value was loaded.
            if (mConfig == null) {
                Log.w(TAG, "Falling back to the default instance. This should not happen during normal app operation. Please check your configuration setup.");
                mConfig = getDefaultInstance();
            }
        }

        if(mInterceptors != null) {
            for(ConfigInterceptor<T> interceptor : mInterceptors)
                interceptor.intercept(mConfig, false);
        }

        return mConfig;
    }

    /**
     * Returns a request for reading in the contents of the hard-coded asset configuration. Returns
     * null if there is no context or if {@link #getAssetsFilePath()} returns null or empty.
     *
     * @see #getAssetsFilePath()
     */
    public AssetsRequest getAssetsRequest() {
        String assetsPath = getAssetsFilePath();

        // If there's no file path then no file can be found.
        if (mContext == null || TextUtils.isEmpty(assetsPath))
            return null;

        return AssetsRequest.create(mContext, assetsPath);
    }

    /**
     * Returns the path to the assets configuration file.
     *
     * @return the asset path.
     */
    public String getAssetsFilePath() {
        return "plist/application-settings.plist";
    }

    /**
     * Returns a request for reading the contents of the cache file system, or null if the URL is
     * null or empty.
     */
    public CacheRequest getCacheRequest() {
        if (!TextUtils.isEmpty(mUrl))
            return CacheRequest.create(mUrl);
        else
            return null;
    }

    /**
     * Provides a default value in the case all requests fail. This method is only invoked if no
     * other source can provide a value.
     *
     * @return a new instance of <code>T</code> or null if none can be created.
     */
    public T getDefaultInstance() {
        if (mClazz != null) {
            try {
                return mClazz.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** Returns the URL set when setup() was last called. */
    public final String getUrl() {
        return mUrl;
    }

    /**
     * Adds an interceptor that allows the config object to be mutated prior to returning the value to
     * the caller of {@link #get()}. Interceptors are also invoked when a new config is loaded.
     *
     * @param interceptor intercepts the value loaded for a configuration.
     */
    public void addInterceptor(ConfigInterceptor<T> interceptor) {
        if (interceptor == null)
            throw new IllegalArgumentException("interceptor == null");

        if (mInterceptors == null)
            mInterceptors = new ArrayList<ConfigInterceptor<T>>(2);
        mInterceptors.add(interceptor);
    }

    /**
     * Removes an interceptor from this configs list of interceptors.
     *
     * @param interceptor the interceptor to remove. Doesn't do anything if the interceptor was
     *                    never registered.
     */
    public void removeInterceptor(ConfigInterceptor<T> interceptor) {
        if(mInterceptors != null)
            mInterceptors.remove(interceptor);
    }

    /** Shortcut for cancelling any queued request. */
    public void cancelRequest(int token) {
        RequestManager.cancel(token);
    }

    /** Returns a new server request using this class's url, or null if the url is empty. */
    public HurlRequest getHurlRequest() {
        if (!TextUtils.isEmpty(mUrl)) {
            return new HurlRequest.Builder()
                    .url(mUrl)
                    .cacheResponse(true)
                    .forceRefresh(false)
                    .timeout(4000)
                    .build();
        }
        return null;
    }

    /** Adds the request to the requests if it's not null. */
    public final void putIfNonNull(List<Request> requests, Request request) {
        if (request != null)
            requests.add(request);
    }
}
