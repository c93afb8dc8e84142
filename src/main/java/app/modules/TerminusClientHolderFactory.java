/*
 * Static provider that lets ForYouModule wrap a TerminusClient in a TerminusClientHolder; the
 * saved, topics and JustIn repository factories take the same client type.
 */
package app.modules;

import app.foryou.TerminusClientHolder;
import terminus.TerminusClient;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TerminusClientHolderFactory implements ComponentProvider {
    /**
     * Returns the TerminusClientHolder that provideForYouRepository builds from client, after
     * ComponentFactory.checkNotNull.
     */
    public static TerminusClientHolder provide(ForYouModule module,
            TerminusClient client) {
        return ComponentFactory.checkNotNull(module.provideForYouRepository(client));
    }
}
