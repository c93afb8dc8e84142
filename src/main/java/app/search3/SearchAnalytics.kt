/*
 * Reports search activity to two destinations. Three methods send fixed screen-view events through
 * the global Analytics tracker, and trackError reports exceptions there as crashes. Teaser clicks
 * go to the injected Algolia insights client instead. The screen-view methods differ only in name,
 * title and uri. Each builds its render context from the same contentId via buildContentInfo, so
 * the event name and the context content id always match.
 */
package app.search3

import algolia.insights.InsightsClient
import analytics.events.ScreenEvent
import analytics2.RenderContextData
import app.content4.ContentUri
import app.event.Event.Exception as ErrorEvent
import app.tracking2.Analytics
import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.insights.EventName
import teasers.TeaserNavigationData

/**
 * The insights client is used only by trackTeaserClick; every other method goes through
 * Analytics.eventTracker.
 */
class SearchAnalytics internal constructor(private val insights: InsightsClient) {

    companion object

    /**
     * Only contentId varies between calls; the source, type and generator strings are the same for
     * every screen view.
     */
    private fun buildContentInfo(contentId: String) = RenderContextData(
        contentId = contentId,
        contentSource = "app",
        contentType = "screen",
        generator = "news-app-android"
    )

    /**
     * Screen view for the no-results state; like the other two screen events it sends value 0.0
     * and null screenDetails.
     */
    fun trackNoResults() {
        val contentId = "search_with_no_results"
        Analytics.eventTracker.trackScreenView(
            ScreenEvent(
                name = contentId,
                screenDetails = null,
                title = "Search - No Results",
                group = "Search",
                uri = "app://screen/search_no_results",
                value = 0.0,
                screenType = "Search",
                renderContext = buildContentInfo(contentId)
            )
        )
    }

    fun trackResults() {
        val contentId = "search_results"
        Analytics.eventTracker.trackScreenView(
            ScreenEvent(
                name = contentId,
                screenDetails = null,
                title = "Search - Results",
                group = "Search",
                uri = "app://screen/search_results",
                value = 0.0,
                screenType = "Search",
                renderContext = buildContentInfo(contentId)
            )
        )
    }

    fun trackSearch() {
        val contentId = "search"
        Analytics.eventTracker.trackScreenView(
            ScreenEvent(
                name = contentId,
                screenDetails = null,
                title = "Search",
                group = "Search",
                uri = "app://screen/search",
                value = 0.0,
                screenType = "Search",
                renderContext = buildContentInfo(contentId)
            )
        )
    }

    /**
     * Wraps the exception in the app's exception event and reports it as a crash, not as a screen
     * view.
     */
    fun trackError(exception: Exception) {
        Analytics.eventTracker.trackCrash(ErrorEvent(exception))
    }


    /**
     * The search term becomes the event name, and queryId links the click to the search that
     * returned the teaser. The object ID is the teaser's ContentUri string built from its id,
     * content type and source, and teaserData.index is sent unchanged as the clicked position.
     * Exactly one object and one position are sent per call.
     */
    fun trackTeaserClick(searchTerm: String,queryId:String,teaserData: TeaserNavigationData) {
        insights.clickedObjectIDsAfterSearch(
            eventName = EventName(searchTerm),
            queryID = QueryID(queryId),
            objectIDs = listOf(ObjectID(ContentUri.of(teaserData.id, teaserData.contentType, teaserData.contentSource).toString())),
            positions = listOf(teaserData.index)
        )
    }
}
