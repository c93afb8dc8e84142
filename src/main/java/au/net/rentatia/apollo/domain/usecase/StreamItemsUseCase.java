/*
 * Runs a location search and streams the results as UserLocation values, marking the one that
 * matches the location currently saved for the request's location type. execute wraps
 * subscribeItems in Observable.create, so each subscription starts one search, and the search
 * callback drives the emitter. The request's own location is emitted first when it is non-empty,
 * then the search hits that differ from it, then completion. A search error goes straight to
 * onError.
 */
package au.net.rentatia.apollo.domain.usecase;

import content.ObservableResult;
import geo.model.GeoFeatureCollection;
import app.location.search.LocationHelper;
import app.location.search.SavedLocationStore;
import app.location.search.UserLocation;
import geo.GeoCallback;
import geo.GeoSearchService;
import app.analytics.params.TopicSelectionRequest;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class StreamItemsUseCase extends UseCase.StreamMetadataUseCase {

    public SavedLocationStore repository;
    public GeoSearchService itemsClient;

    public StreamItemsUseCase(SavedLocationStore savedLocationStore, GeoSearchService locationListClient) {
        this.repository = savedLocationStore;
        this.itemsClient = locationListClient;
    }

    @Override
    public ObservableResult<UserLocation> execute(final TopicSelectionRequest topicSelectionRequest) {
        // The search starts only on subscription, and the emitter is completed or errored only
        // from the search callback.
        return new ObservableResult<>(Observable.create(emitter -> subscribeItems(topicSelectionRequest, emitter)));
    }

    public final void subscribeItems(final TopicSelectionRequest request, ObservableEmitter<UserLocation> emitter) throws Exception {
        itemsClient.search(request.getSourceName(), request.getCount(), new GeoCallback<GeoFeatureCollection>() {

            @Override
            public void onSuccess(GeoFeatureCollection geoFeatureCollection) {
                UserLocation userLocation = request.getTopic();
                // The saved selection is read when the results arrive, not when execute is called,
                // so the selected flag reflects the store at callback time.
                UserLocation selection = LocationHelper.getLocationForType(repository, request.getLocationType());
                // A null collection, a null feature list and an empty list are all treated as no
                // results, and the stream then holds at most the request's own location.
                if (geoFeatureCollection == null || geoFeatureCollection.getFeatures() == null || geoFeatureCollection.getFeatures().isEmpty()) {
                    List<UserLocation> userLocations = new ArrayList<>();
                    if (userLocation != null && !userLocation.isEmpty()) {
                        userLocations.add(0, userLocation.withSelected(userLocation.equals(selection)));
                        emitter.onNext(userLocation.withSelected(userLocation.equals(selection)));
                    }
                    emitter.onComplete();
                } else {
                    Observable<UserLocation> itemObservable = Observable.fromIterable(geoFeatureCollection.getFeatures())
                            .filter(geoFeature -> geoFeature.getPoint() != null && geoFeature.getProperties() != null)
                            .map(geoFeature -> new UserLocation(
                                    geoFeature.getFeatureId(),
                                    geoFeature.getFeatureName(),
                                    geoFeature.getPoint().getLatitude(),
                                    geoFeature.getPoint().getLongitude(),
                                    geoFeature.getProperties().getRegion(),
                                    geoFeature.getProperties().getRegionName(),
                                    geoFeature.getProperties().getPostcode(),
                                    geoFeature.getProperties().getState(),
                                    false,
                                    false
                            ))
                            .filter(um -> !um.equals(userLocation))
                            .map(um -> um.withSelected(um.equals(selection)));

                    // No scheduler is involved here, so blockingGet completes synchronously and
                    // the whole list is ready before anything is emitted.
                    List<UserLocation> userLocations = itemObservable.toList().blockingGet();
                    // The request's own location, if set, is emitted ahead of the search results.
                    if (userLocation != null && !userLocation.isEmpty()) {
                        userLocations.add(0, userLocation.withSelected(userLocation.equals(selection)));
                    }

                    // All items are emitted on the callback's thread, followed by a single
                    // onComplete.
                    for (UserLocation location : userLocations) {
                        emitter.onNext(location);
                    }
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                emitter.onError(throwable);
            }
        });
    }
}
