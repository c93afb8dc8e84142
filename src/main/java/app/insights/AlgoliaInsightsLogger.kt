/*
 * Writes debug log lines under one tag; per-index messages appear only when that index is switched
 * on in the shared map.
 */
package app.insights

import android.util.Log
import com.algolia.search.model.IndexName
import java.util.LinkedHashMap

public object AlgoliaInsightsLogger {
    public var indexLoggingEnabled: MutableMap<IndexName, Boolean> = LinkedHashMap<IndexName, Boolean>()

    public final fun log(message: String) {
        Log.d("Algolia Insights", message)
    }

    public final fun logIndex(indexName: IndexName, message: String) {
        val logEnabledMaybe = indexLoggingEnabled[indexName]
        // A missing key reads as null, so any index never added to the map stays silent.
        if (logEnabledMaybe == true) {
            Log.d("Algolia Insights", "Index=$indexName: $message")
        }
    }
}
