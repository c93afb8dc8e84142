/*
 * Pairs an Insights event with an integer code.
 */
package insightsresponse

import com.algolia.search.model.insights.InsightsEvent

data class EventResponse(
    val event: InsightsEvent,
    val code: Int
)
