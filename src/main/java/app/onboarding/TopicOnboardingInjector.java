/*
 * Injection entry point that the fragment base casts its generated component to and calls once.
 */
package app.onboarding;

import au.net.rentatia.apollo.homescreen.mytopics.topiconboarding.TopicOnboardingContentFragment;

public interface TopicOnboardingInjector {
    void injectFragment(TopicOnboardingContentFragment fragment);
}
