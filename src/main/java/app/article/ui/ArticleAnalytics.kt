/*
 * Contract for reporting article reading behaviour from an article screen.
 */
package app.article.ui

public interface ArticleAnalytics {
    fun trackInteraction()
    suspend fun collectAnalytics()
}
