package search;

import android.content.Context;

import app.analytics.AnalyticsClient;

import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider;

import wy.c_2;
import wy.d_2;

public final class AnalyticsProvider implements d_2 {
    /**
     * The module builds the client from the context and the supplied idfvProvider.
     */
    public static AnalyticsClient provideAnalytics(SearchModule searchModule, Context context, IdfvProvider idfvProvider) {
        return c_2.d(searchModule.createAnalyticsClient(context, idfvProvider));
    }
}
