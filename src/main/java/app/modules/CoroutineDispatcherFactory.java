/*
 * Supplies the dispatch.Unit from AppModule.provideCoroutineDispatcher, which takes no other
 * inputs, and passes it through ComponentFactory.checkNotNull.
 */
package app.modules;

import dispatch.Unit;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class CoroutineDispatcherFactory implements ComponentProvider {
    public static Unit provide(AppModule module) {
        return ComponentFactory.checkNotNull(module.provideCoroutineDispatcher());
    }
}
