package app.preferences;

import dagger.internal.Preconditions;
import android.content.Context;
import android.content.SharedPreferences;


public final class SharedPreferencesFactory {
    /**
     * Static, so callers need no factory instance; the result of getLegacySharedPreferences goes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.getLegacySharedPreferences(context));
    }
}
