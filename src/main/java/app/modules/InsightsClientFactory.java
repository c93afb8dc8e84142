/*
 * Static provider for the search screen's Insights client; SearchModule creates it with the same
 * application id, API key and index name that its search index uses.
 */
package app.modules;

import algolia.insights.InsightsClient;
import android.content.Context;

import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class InsightsClientFactory implements ComponentProvider {
    /**
     * Returns the InsightsClient that SearchModule builds from context, after
     * ComponentFactory.checkNotNull.
     */
    public static InsightsClient provide(SearchModule module,
            Context context) {
        return ComponentFactory.checkNotNull(module.provideInsights(context));
    }
}
