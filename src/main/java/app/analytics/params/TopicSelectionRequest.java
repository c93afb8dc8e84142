/*
 * Immutable parameters bundling a user location, the preferences key it belongs under, a source
 * name and a count.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.location.search.UserLocation;
import app.preferences.PreferencesStore.LocationKey;

public class TopicSelectionRequest implements UseCase.UseCaseParams {

    public final UserLocation topic;
    public final LocationKey locationType;
    public final String sourceName;
    public final int count;

    /**
     * No argument is checked, so a null location, key or name and any count, including zero or a
     * negative value, are stored unchanged.
     */
    public TopicSelectionRequest(UserLocation topic, LocationKey locationType, String sourceName, int count) {
        this.topic = topic;
        this.locationType = locationType;
        this.sourceName = sourceName;
        this.count = count;
    }

    public UserLocation getTopic() {
        return topic;
    }

    public LocationKey getLocationType() {
        return locationType;
    }

    public int getCount() {
        return count;
    }

    public String getSourceName() { return sourceName; }
}
