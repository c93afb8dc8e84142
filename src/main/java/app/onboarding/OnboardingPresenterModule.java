/*
 * Builds the onboarding presenter from the injected item and location use cases, topic preference
 * store, load-on-start flag and tracker; each call returns a new presenter with no view or network
 * monitor set.
 */
package app.onboarding;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.analytics.AnalyticsTracker;
import app.di.ComponentProvider;

import content.PreferenceStore;

public final class OnboardingPresenterModule implements ComponentProvider {

    public static OnboardingPresenter providePresenter(UseCase.ItemUseCase useCaseExecutor,
                                                PreferenceStore topicSelection,
                                                UseCase.LocationUseCase locationUseCase,
                                                boolean loadOnStart,
                                                AnalyticsTracker logger) {

        return new OnboardingPresenter(useCaseExecutor, topicSelection, locationUseCase, loadOnStart, logger);
    }
}
