package launch;

import au.net.rentatia.apollo.splashscreen.SplashScreenActivity;

/**
 * Implemented by the activity component (app.base.BaseActivity joins it); the launcher's context
 * listener casts the component to it to inject the launcher.
 */
public interface LaunchActivityInjector {
  void injectSplashScreenActivity(SplashScreenActivity activity);
}
