package app.preferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Preconditions;

public final class AppPreferencesFactory {
    /**
     * Static, so callers need no factory instance; the result of provideAppPreferences goes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static UserPreferencesDataStore provideAppPreferences(PreferencesModule instance, DataStore<Preferences> dataStore) {
        return Preconditions.checkNotNullFromProvides(instance.createUserPreferences(dataStore));
    }
}
