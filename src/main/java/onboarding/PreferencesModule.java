package onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class PreferencesModule {
  public static SharedPreferences providePreferences(PreferencesProvider provider,
      Context context) {
    // Takes the provider's preferences for this context and passes them through
    // Preconditions.checkNotNullFromProvides before
    // returning them.
    return Preconditions.checkNotNullFromProvides(provider.getAppPreferences(context));
  }
}
