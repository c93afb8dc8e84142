/*
 * Static provider that asks SearchModule for an IdfvProvider built from the context and rejects a
 * null result.
 */
package search;

import android.content.Context;

import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider;

import dagger.internal.Preconditions;

public final class IdfvProviderFactory {
    public static IdfvProvider provideIdfv(SearchModule searchModule, Context context) {
        return Preconditions.checkNotNullFromProvides(searchModule.createIdfvHelper(context));
    }
}
