/*
 * Search contract: keyword search, plus click reporting against returned query IDs.
 */
package search2

interface SearchApi {
    fun trackClick(eventName: String, queryId: String, objectId: String, position: Int)
    suspend fun search(keyword: String): SearchResults
}
