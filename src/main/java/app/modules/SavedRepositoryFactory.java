/*
 * Static provider that lets SavedModule build the saved-content repository from a TerminusClient;
 * SavedViewFactory then takes the result as its savedRepository argument.
 */
package app.modules;

import app.saved2.SavedRepository;
import terminus.TerminusClient;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SavedRepositoryFactory implements ComponentProvider {
    /**
     * Returns the SavedRepository that SavedModule builds from client, after
     * ComponentFactory.checkNotNull.
     */
    public static SavedRepository provide(SavedModule module,
            TerminusClient client) {
        return ComponentFactory.checkNotNull(module.provideSavedRepository(client));
    }
}
