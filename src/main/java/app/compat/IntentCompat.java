/*
 * Reads typed parcelable extras from an intent. On API 34 and later it uses the class-taking
 * Intent getters; on older releases it reads the untyped extra and checks the type by hand.
 */
package app.compat;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public final class IntentCompat {

    public static <T> T getParcelableExtra(Intent intent, String name, Class<T> clazz) {
        // From API 34 the platform getter does the type filtering itself.
        if (Build.VERSION.SDK_INT >= 34) {
            return ExtrasApi.getParcelableExtra(intent, name, clazz);
        }
        Parcelable parcelableExtra = intent.getParcelableExtra(name);
        // On older releases a missing extra, or one of the wrong class, yields null instead of a
        // ClassCastException at the caller.
        if (!clazz.isInstance(parcelableExtra)) {
            parcelableExtra = null;
        }
        return (T) parcelableExtra;
    }

    /**
     * These call the class-taking Intent getters, which older platform releases lack, so callers
     * must guard them by SDK level as getParcelableExtra does.
     */
    public static class ExtrasApi {

        public static <T> T[] getParcelableArrayExtra(Intent intent, String name, Class<T> clazz) {
            return intent.getParcelableArrayExtra(name, clazz);
        }

        public static <T> ArrayList<T> getParcelableArrayListExtra(Intent intent, String name, Class<? extends T> clazz) {
            return intent.getParcelableArrayListExtra(name, clazz);
        }

        public static <T> T getParcelableExtra(Intent intent, String name, Class<T> clazz) {
            return intent.getParcelableExtra(name, clazz);
        }

        public static <T extends Serializable> T getSerializableExtra(Intent intent, String name, Class<T> clazz) {
            return intent.getSerializableExtra(name, clazz);
        }
    }
}
