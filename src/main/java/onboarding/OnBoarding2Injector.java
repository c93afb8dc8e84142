/*
 * Declares the single call the generated component uses to inject an OnBoarding2Activity.
 */
package onboarding;

import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity;

public interface OnBoarding2Injector {
  void injectOnBoarding(OnBoarding2Activity onBoarding2Activity);
}
