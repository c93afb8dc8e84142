/*
 * Contract for sending one insights event and getting an EventResponse back, plus the inherited
 * credentials.
 */
package app.insights2

import com.algolia.search.configuration.Credentials
import com.algolia.search.model.insights.InsightsEvent
import insightsresponse.EventResponse

interface InsightsRepository : Credentials {
    suspend fun send(event: InsightsEvent): EventResponse
}
