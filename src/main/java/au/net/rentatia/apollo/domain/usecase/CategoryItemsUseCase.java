/*
 * Collects the three saved locations (breaking news, weather and local news) into one map keyed by
 * LocationSource and exposes that map as a Single.
 */
package au.net.rentatia.apollo.domain.usecase;

import content.SingleResult;
import app.location.search.SavedLocationStore;
import app.location.search.UserLocation;
import app.analytics.params.EmptyRequest;
import app.analytics.params.LocationSource;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class CategoryItemsUseCase extends UseCase.MapByKeyUseCase {

    public final SavedLocationStore savedLocationStore;

    public CategoryItemsUseCase(SavedLocationStore savedLocationStore) {
        this.savedLocationStore = savedLocationStore;
    }

    public SingleResult<Map<LocationSource, UserLocation>> fetchItemMap(final EmptyRequest emptyRequest) {
        // buildItemMap runs eagerly on the calling thread when fetchItemMap is invoked, because
        // Single.just takes an already computed value. observeOn only moves delivery to the
        // computation scheduler, and every subscriber receives the same map.
        return new SingleResult<>(Single.just(buildItemMap()).observeOn(io.reactivex.schedulers.Schedulers.computation()));
    }

    public Map<LocationSource, UserLocation> buildItemMap() {
        UserLocation breakingNewsLocation = savedLocationStore.getBreakingNewsLocation();
        UserLocation weatherLocation = savedLocationStore.getEditWeatherLocation();
        UserLocation currentLocation = savedLocationStore.getEditLocalNews();
        // HashMap accepts null values, so if the store returns null for a location, that null is
        // still stored under its key.
        Map<LocationSource, UserLocation> map = new HashMap<>();
        map.put(LocationSource.breakingNewsLocation, breakingNewsLocation);
        map.put(LocationSource.currentWeatherLocation, weatherLocation);
        map.put(LocationSource.currentLocation, currentLocation);
        return map;
    }
}
