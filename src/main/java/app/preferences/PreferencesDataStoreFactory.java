package app.preferences;

import android.content.Context;

import wy.c_2;
import wy.d_2;

public final class PreferencesDataStoreFactory implements d_2 {
    /**
     * Static, so callers need no factory instance; the DataStore from getDataStore goes through
     * c_2.d.
     */
    public static c5.g_2<g5.f_2> provideDataStore(PreferencesModule instance, Context context) {
        return c_2.d(instance.getDataStore(context));
    }
}
