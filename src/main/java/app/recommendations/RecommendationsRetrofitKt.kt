/*
 * Builds the Retrofit instance and the content-filter payloads used by the recommendations client,
 * sharing one JSON converter.
 */
package app.recommendations

import au.net.rentatia.recommendations3.api.models.ContentFilter
import au.net.rentatia.recommendations3.api.models.ContentFilters
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

private val contentType: MediaType = "application/json".toMediaType()

private val json = Json {
    // Lets responses carry fields the models lack without failing deserialization.
    ignoreUnknownKeys = true
}

/**
 * Each map in termsList becomes one ContentFilter, keeping the list order.
 */
internal fun ContentFilters.Companion.buildContentFilters(
    termsList: List<Map<String, List<String>>>,
): ContentFilters = ContentFilters(termsList.map(::ContentFilter))

internal fun retrofitInstance(config: RecommendationsConfig): Retrofit =
    Retrofit
        .Builder()
        .baseUrl(config.baseUrl)
        .addConverterFactory(json.asConverterFactory(contentType))
        .apply { config.okHttpClient?.let { client(it) } }
        .build()
