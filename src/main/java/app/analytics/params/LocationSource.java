/*
 * Names which stored location a use case should read by wrapping one preferences location key;
 * three shared instances cover the current weather, current and breaking-news locations.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.preferences.PreferencesStore.LocationKey;

public class LocationSource implements UseCase.UseCaseParams {

    /**
     * These shared instances are public and non-final, so reassigning one changes it for every
     * caller.
     */
    public static LocationSource currentWeatherLocation = new LocationSource(LocationKey.CURRENT_WEATHER_LOCATION);

    public static LocationSource currentLocation = new LocationSource(LocationKey.CURRENT_LOCATION);

    public static LocationSource breakingNewsLocation = new LocationSource(LocationKey.BREAKING_NEWS_LOCATION);

    public LocationKey locationType;

    public LocationSource(LocationKey locationType) {
        this.locationType = locationType;
    }

    public LocationKey getLocationType() {
        return locationType;
    }
}
