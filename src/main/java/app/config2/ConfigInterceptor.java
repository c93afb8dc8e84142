package app.config2;

/**
 * This interceptor gives the AppConfigFacade an opportunity to make edits to a value after it's
 * retrieved, prior to it being given back to the caller.
 *
 * @param <T> the configuration class that ties to the loaded data.
 */
public interface ConfigInterceptor<T> {
    /**
     * Called before the config object is returned to the caller of {@link AppConfigFacade#get()}.
     * This allows applications to mutate the configuration object.
     *
     * @param config the configuration object.
     * @param fresh true if the config is from a newly updated config fetch, otherwise it may be
     *              from memory or an older cache source.
     */
    void intercept(T config, boolean fresh);
}
