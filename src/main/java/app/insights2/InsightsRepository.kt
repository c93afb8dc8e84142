package app.insights2

import com.algolia.search.model.insights.InsightsEvent

/**
 * Sends one insights event and returns a result tied to it.
 */
interface InsightsRepository : km.h_2 {
    suspend fun send(event: InsightsEvent): bm.a_2
}
