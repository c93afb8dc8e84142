/*
 * Supplies an AppearanceSettingsState by handing the preferences data store, scope and settings
 * actions, in that order, to SettingsModule.provideSettingsStore, then returns the result after
 * passing it through ComponentFactory.checkNotNull.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.preferences.UserPreferencesDataStore;
import app.resources4.SettingsActions;
import app.settings3.AppearanceSettingsState;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class AppearanceSettingsStateFactory implements ComponentProvider {
    public static AppearanceSettingsState provide(SettingsModule module,
            UserPreferencesDataStore dataStore,
            ClosableScope scope,
            SettingsActions actions) {
        return ComponentFactory.checkNotNull(
                module.provideSettingsStore(dataStore, scope, actions));
    }
}
