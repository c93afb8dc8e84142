package app.search

/**
 * Searches all indexes of a search context for one keyword and page.
 */
interface SearchRepository {
    suspend fun searchBy(keyword: String, page: Int): SearchResult
}
