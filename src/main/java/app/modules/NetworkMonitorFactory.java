/*
 * Supplies a NetworkMonitor by handing an Android Context and the dispatch.Unit dispatcher to
 * AppModule.provideLocalStorage, and returns the result through ComponentFactory.checkNotNull.
 */
package app.modules;

import android.content.Context;

import app.network.NetworkMonitor;
import dispatch.Unit;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class NetworkMonitorFactory implements ComponentProvider {
    public static NetworkMonitor provide(AppModule module,
            Context context,
            Unit dispatcher) {
        return ComponentFactory.checkNotNull(module.provideLocalStorage(context, dispatcher));
    }
}
