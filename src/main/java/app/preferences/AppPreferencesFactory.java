package app.preferences;

import wy.c_2;
import wy.d_2;

public final class AppPreferencesFactory implements d_2 {
    /**
     * Static, so callers need no factory instance; the result of provideAppPreferences goes
     * through c_2.d.
     */
    public static UserPreferencesDataStore provideAppPreferences(PreferencesModule instance, c5.g_2<g5.f_2> dataStore) {
        return c_2.d(instance.provideAppPreferences(dataStore));
    }
}
