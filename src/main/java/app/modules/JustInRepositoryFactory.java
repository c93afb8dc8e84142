/*
 * Supplies a JustInRepository by passing the client and then the remote configuration to
 * JustInModule.createJustInRepository, and returns the result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import justin.JustInRepository;
import terminus.TerminusClient;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class JustInRepositoryFactory implements ComponentProvider {
    public static JustInRepository provide(JustInModule module,
            TerminusClient client,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.createJustInRepository(client, config));
    }
}
