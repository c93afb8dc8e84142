/*
 * Supplies a SavedItemRepository built from a DatabaseWrapper by
 * UserDataModule.provideUserDataRepository, and returns it through ComponentFactory.checkNotNull.
 */
package app.modules;

import saveditem.DatabaseWrapper;
import saveditem.SavedItemRepository;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SavedItemRepositoryFactory implements ComponentProvider {
    public static SavedItemRepository provide(UserDataModule module,
            DatabaseWrapper wrapper) {
        return ComponentFactory.checkNotNull(module.provideUserDataRepository(wrapper));
    }
}
