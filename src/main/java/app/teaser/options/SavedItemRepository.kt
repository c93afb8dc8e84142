package app.teaser.options

/** Saves, removes and checks saved items by id. */
interface SavedItemRepository {
    /**
     * Suspending, so call these from a coroutine; all three are keyed by the same id.
     */
    suspend fun isSaved(id: String): Boolean
    suspend fun save(id: String, contentType: String, contentSource: String)
    suspend fun remove(id: String)
}
