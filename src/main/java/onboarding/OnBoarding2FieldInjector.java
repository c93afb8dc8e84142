/*
 * Static helper that sets an OnBoarding2Activity's urlConfig field to the given
 * AppConfig.UrlConfig.
 */
package onboarding;

import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity;

import app.config.AppConfig;

public final class OnBoarding2FieldInjector {
  public static void injectDependency(OnBoarding2Activity instance, AppConfig.UrlConfig urlConfig) {
    instance.urlConfig = urlConfig;
  }
}
