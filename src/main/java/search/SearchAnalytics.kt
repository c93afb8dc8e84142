/*
 * Reports search screen views, failures and result selections to analytics. Each of the three
 * screen methods sends one fixed ScreenAnalytics record through the tracker. Failures are wrapped
 * before logging, and result selections go through a suspend use case instead of the tracker.
 */
package search

import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import analytics.buildAppId
import au.net.rentatia.apollo.domain.usecase.UseCase
import app.content4.ContentUri
import app.analytics.params.SearchAnalyticsParam

class SearchAnalytics(
    private val analyticsController: AnalyticsTracker,
    private val searchAnalyticsUseCase: UseCase.SuspendCheckUseCase,
) {
    fun trackNoResults() {
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = "search_with_no_results",
                group = "Search",
                screenType = "Search",
                description = "Search - No Results",
                uri = "app://screen/search_no_results",
            ),
        )
    }

    fun trackSearch() {
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = "search",
                group = "Search",
                screenType = "Search",
                description = "Search",
                uri = "app://screen/search",
            ),
        )
    }

    fun trackResults() {
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = "search_results",
                group = "Search",
                screenType = "Search",
                description = "Search - Results",
                uri = "app://screen/search_results",
            ),
        )
    }

    /**
     * Wraps the cause in a new Exception with a fixed message, so every search failure is logged
     * under one label and keeps the original as its cause.
     */
    fun trackFailure(ex: Throwable) {
        analyticsController.trackException(Exception("Search Failed", ex))
    }

    /**
     * Must run in a coroutine. The content uri is passed on in its string form, along with the
     * query, its id and the result's position.
     */
    suspend fun trackSearchUri(queryString: String, queryId: String, uri: ContentUri, position: Int) {
        searchAnalyticsUseCase.execute(SearchAnalyticsParam(queryString, queryId, uri.toString(), position))
    }

    companion object {
        /**
         * A getter, so buildAppId rebuilds the path on every read rather than storing it.
         */
        val searchScreenPath get() = buildAppId("://screen/search")
    }
}
