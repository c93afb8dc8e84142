/*
 * Implements ArticleAnalytics with empty bodies, so interaction tracking and analytics collection
 * do nothing.
 */
package app.article.ui

object NoOpHandler : ArticleAnalytics {
    override fun trackInteraction() {}

    override suspend fun collectAnalytics() {}
}
