/*
 * Contract for reading, recording and removing a user's history under a content slug, plus a clear
 * operation.
 */
package history

interface HistoryTracker {
    fun clear()
    suspend fun getHistoryEntries(
        slug: ContentSlug,
        uid: String,
        limit: Int
    ): List<HistoryEntry>
    suspend fun recordConsumption(
        slug: ContentSlug,
        contentSource: String,
        contentType: String?,
        id: String,
        uid: String
    )
    suspend fun removeEntry(slug: ContentSlug, uid: String)
}
