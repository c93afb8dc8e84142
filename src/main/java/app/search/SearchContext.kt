package app.search

import android.content.Context

/**
 * What a multiple-index search needs: the Algolia account, the indexes to query and the user
 * token sent with the queries.
 */
class SearchContext(
    val indexes: List<Index>,
    val context: Context,
    val applicationId: String,
    val apiKey: String,
    val userToken: String
) {
    /**
     * One index to query; its facets are sent as analytics tags.
     */
    data class Index(
        val indexName: String,
        val filters: String? = null,
        val hitsPerPage: Int? = null,
        val facets: Set<String>? = null
    )
}
