package app.recommendations

import okhttp3.OkHttpClient

/**
 * Configuration for recommendations client instantiation for a specific environment.
 *
 * Provides environment-specific configuration for API endpoints and authentication
 * when constructing [RecommendationsClient] instances.
 *
 * @property baseUrl Base URL for the recommendations API endpoints
 * @property apiKey API key for authenticating requests
 * @property okHttpClient Optional custom OkHttpClient for additional request configuration
 */
public data class RecommendationsConfig(
    val baseUrl: String,
    val apiKey: String,
    val okHttpClient: OkHttpClient? = null,
) {
    /**
     * Empty companion so extensions can be declared on RecommendationsConfig.Companion.
     */
    public companion object
}
