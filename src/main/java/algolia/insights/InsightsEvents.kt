/*
 * Declares the click-after-search event, carrying the query, the clicked objects, their positions
 * and an optional timestamp.
 */
package algolia.insights

import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.insights.EventName

internal interface InsightsEvents {

    fun clickedObjectIDsAfterSearch(
        eventName: EventName,
        queryID: QueryID,
        objectIDs: List<ObjectID>,
        positions: List<Int>,
        timestamp: Long? = null
    )

}
