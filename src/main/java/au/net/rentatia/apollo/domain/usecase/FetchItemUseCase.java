/*
 * Looks up the saved location for a LocationSource's location type and returns it as a Single.
 */
package au.net.rentatia.apollo.domain.usecase;

import content.SingleResult;
import app.location.search.LocationHelper;
import app.location.search.SavedLocationStore;
import app.location.search.UserLocation;
import app.analytics.params.LocationSource;
import io.reactivex.Single;

public class FetchItemUseCase extends UseCase.SingleItemUseCase {

    public final SavedLocationStore savedLocationStore;

    public FetchItemUseCase(SavedLocationStore savedLocationStore) {
        this.savedLocationStore = savedLocationStore;
    }

    public SingleResult<UserLocation> fetchItem(LocationSource locationSource) {
        // The store is read immediately when fetchItem is called, since Single.just needs the
        // value up front. subscribeOn moves only the subscription, not this lookup, onto the
        // computation scheduler.
        Single<UserLocation> single = Single.just(LocationHelper.getLocationForType(savedLocationStore, locationSource.getLocationType()));
        return new SingleResult<>(single.subscribeOn(io.reactivex.schedulers.Schedulers.computation()));
    }
}
