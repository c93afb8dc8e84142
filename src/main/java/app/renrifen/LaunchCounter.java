/*
 * Counts cold launches in a preferences file named after the package plus "_preferences".
 * increment reads the stored count and writes it back plus one.
 */
package app.renrifen;

import android.content.Context;

import app.preferences.AppPreferences;
import app.preferences.PreferencesStore;

/**
 * Updates the number of times the app has been cold launched.
 */
public class LaunchCounter {

  public AppPreferences store;

  public LaunchCounter(Context context) {
    // The field is always null at this point, so every new instance builds its own store.
    if (store == null) {
      store = new AppPreferences(
          new PreferencesStore(context, context.getPackageName() + "_preferences")
      );
    }
  }

  public void increment() {
    store.setColdLaunchCount(getCount() + 1);
  }

  public final int getCount() {
    return store.getColdLaunchCount();
  }
}
