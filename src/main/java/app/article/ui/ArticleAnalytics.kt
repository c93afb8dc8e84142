package app.article.ui

internal interface ArticleAnalytics {
    fun trackInteraction()
    /**
     * Suspends until the calling coroutine is cancelled, sending page, enter and read events along
     * the way.
     */
    suspend fun collectAnalytics()
}
