/*
 * Supplies a DatabaseWrapper built by UserDataModule.provideUserData from an Android Context, and
 * returns it through ComponentFactory.checkNotNull.
 */
package app.modules;

import android.content.Context;

import saveditem.DatabaseWrapper;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class DatabaseWrapperFactory implements ComponentProvider {
    public static DatabaseWrapper provide(UserDataModule module,
            Context context) {
        return ComponentFactory.checkNotNull(module.provideUserData(context));
    }
}
