package app.preferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Preconditions;
import android.content.Context;


public final class PreferencesDataStoreFactory {
    /**
     * Static, so callers need no factory instance; the DataStore from getDataStore goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static DataStore<Preferences> provideDataStore(PreferencesModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.getDataStore(context));
    }
}
