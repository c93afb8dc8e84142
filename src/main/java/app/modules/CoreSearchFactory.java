/*
 * Hands the component SearchModule's SearchClient through one static call that keeps no state.
 */
package app.modules;

import android.content.Context;

import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider;
import search.SearchClient;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class CoreSearchFactory implements ComponentProvider {
    /**
     * Returns the SearchClient that provideCoreSearch builds from context and idfvProvider, after
     * ComponentFactory.checkNotNull.
     */
    public static SearchClient provide(SearchModule module,
            Context context,
            IdfvProvider idfvProvider) {
        // The arguments go on in the order they arrive, with the module used only as the receiver.
        return ComponentFactory.checkNotNull(module.provideCoreSearch(context, idfvProvider));
    }
}
