package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import wy.c_2;
import wy.d_2;

public final class SharedPreferencesFactory implements d_2 {
    /**
     * Static, so callers need no factory instance; the result of getLegacySharedPreferences goes
     * through c_2.d.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance, Context context) {
        return c_2.d(instance.getLegacySharedPreferences(context));
    }
}
