/*
 * Static provider that builds the SearchRepository by delegating to
 * SearchModule.createAnalyticsClient; checkNotNullFromProvides throws if the module returns null
 * instead of passing it on.
 */
package search;

import android.content.Context;

import app.search.SearchRepository;

import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider;

import dagger.internal.Preconditions;

public final class AnalyticsProvider {
    public static SearchRepository provideAnalytics(SearchModule searchModule, Context context, IdfvProvider idfvProvider) {
        return Preconditions.checkNotNullFromProvides(searchModule.createAnalyticsClient(context, idfvProvider));
    }
}
