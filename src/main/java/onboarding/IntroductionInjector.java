/*
 * Declares the single call the generated component uses to inject an IntroductionActivity.
 */
package onboarding;

import au.net.rentatia.apollo.onboarding2.IntroductionActivity;

public interface IntroductionInjector {
  void injectIntroduction(IntroductionActivity introductionActivity);
}
