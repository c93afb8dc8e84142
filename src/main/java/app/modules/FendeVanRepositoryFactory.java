/*
 * Exposes FendeVanModule's repository to the component through one static, stateless call that
 * forwards a single client.
 */
package app.modules;

import app.fendevan.FendeVanRepository;
import terminus.TerminusClient;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class FendeVanRepositoryFactory implements ComponentProvider {
    /**
     * Returns the FendeVanRepository that provideFendeVanRepository builds from client,
     * after ComponentFactory.checkNotNull.
     */
    public static FendeVanRepository provide(FendeVanModule module,
            TerminusClient client) {
        // The module is only the receiver; client is the sole argument passed on.
        return ComponentFactory.checkNotNull(module.provideFendeVanRepository(client));
    }
}
