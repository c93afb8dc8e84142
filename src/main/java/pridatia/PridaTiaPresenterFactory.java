/*
 * Builds a PridaTiaPresenter from its seven dependencies by calling the constructor directly,
 * keeping no state.
 */
package pridatia;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.analytics.AnalyticsTracker;
import app.location.search.SavedLocationStore;

public final class PridaTiaPresenterFactory {
  public static PridaTiaPresenter newInstance(UseCase.ListOfItemsUseCase selectedTopicsUseCase,
      UseCase.ListUseCase allTopicsUseCase, UseCase.FlagUseCase setTopicsUseCase,
      UseCase.LocationUseCase currentLocationUseCase, boolean locationEnabledFlag,
      SavedLocationStore locationRepository, AnalyticsTracker errorLogger) {
    // Arguments follow the constructor's order, where setTopicsUseCase comes before
    // currentLocationUseCase even though the fields are declared the other way round.
    return new PridaTiaPresenter(selectedTopicsUseCase, allTopicsUseCase, setTopicsUseCase, currentLocationUseCase, locationEnabledFlag, locationRepository, errorLogger);
  }
}
