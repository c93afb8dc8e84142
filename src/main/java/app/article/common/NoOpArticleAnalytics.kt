package app.article.common

/**
 * An webViewClientState which does nothing for analytics implementations.
 */
internal object NoOpArticleAnalytics : SuspendAction {
    /**
     * Both calls do nothing, so no analytics event is ever sent.
     */
    override fun run() {}
    override suspend fun runSuspend() {}
}
