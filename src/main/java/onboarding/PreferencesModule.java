package onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import wy.c_2;
import wy.d_2;

public final class PreferencesModule implements d_2 {
  public static SharedPreferences providePreferences(PreferencesProvider provider,
      Context context) {
    // Takes the provider's preferences for this context and passes them through c_2.d before
    // returning them.
    return c_2.d(provider.getAppPreferences(context));
  }
}
