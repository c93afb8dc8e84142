/*
 * Immutable parameters asking a location use case to update the location stored under a key, with
 * a flag that forces a refresh.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.preferences.PreferencesStore.LocationKey;

public class LocationUpdateRequest implements UseCase.UseCaseParams {
    public final LocationKey locationType;
    /**
     * OnboardingPresenter.updateCurrentLocation passes true here together with the
     * current-location key.
     */
    public final boolean forceRefresh;

    public LocationUpdateRequest(LocationKey locationType, boolean forceRefresh) {
        this.locationType = locationType;
        this.forceRefresh = forceRefresh;
    }

    public LocationKey getLocationType() {
        return locationType;
    }

    public boolean getForceRefresh() {
        return forceRefresh;
    }
}
