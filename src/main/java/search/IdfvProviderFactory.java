package search;

import android.content.Context;

import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider;

import wy.c_2;
import wy.d_2;

public final class IdfvProviderFactory implements d_2 {
    /**
     * Static method; the given module creates the instance from the context.
     */
    public static IdfvProvider provideIdfv(SearchModule searchModule, Context context) {
        return c_2.d(searchModule.createIdfvHelper(context));
    }
}
