/*
 * Static setters that place one dependency each into a field of an ApolloApplication. There are no
 * null checks and no ordering between them, and a second call simply overwrites the field. The
 * setter names do not follow the field names, so trace a dependency by the field it writes.
 */
package app.base;

import app.analytics.AnalyticsTracker;
import au.net.rentatia.apollo.base.ApolloApplication;
import app.config.AppConfig;
import app.preferences.UserPreferencesDataStore;
import app.startup.RemoteConfigInitializer;
import ic.Authentication;

public final class ApolloApplicationInjector {
  public static void setTracker(ApolloApplication instance, AnalyticsTracker tracker) {
    // The tracker ends up in errorReporter.
    instance.errorReporter = tracker;
  }

  public static void setMediaRepository(ApolloApplication instance, Authentication authentication) {
    // The Authentication value is stored in analyticsManager.
    instance.analyticsManager = authentication;
  }

  public static void setLifecycleListener(ApolloApplication instance,
      AppConfig.FlurryKeys featureFlagsProvider) {
    instance.featureFlags = featureFlagsProvider;
  }

  public static void setRouter(ApolloApplication instance, AppConfig.PushConfig pushConfig) {
    instance.appConfig = pushConfig;
  }

  public static void setNotifier(ApolloApplication instance,
      RemoteConfigInitializer remoteConfigInitializer) {
    // The RemoteConfigInitializer is stored in pushManager.
    instance.pushManager = remoteConfigInitializer;
  }

  public static void setSession(ApolloApplication instance, AppConfig.TerminusConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setDataStore(ApolloApplication instance,
      UserPreferencesDataStore appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void setAnalyticsClient(ApolloApplication instance, coil.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
