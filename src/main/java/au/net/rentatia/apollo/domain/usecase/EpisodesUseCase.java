/*
 * Fetches news teasers for the request's topic, limited to the request's count and scoped to the
 * region of the saved local-news location, and delivers them on the computation scheduler.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;
import content.ObservableResult;
import app.content4.Teaser;
import app.location.search.LocationHelper;
import app.location.search.SavedLocationStore;
import app.analytics.params.GetTeasersRequest;

public class EpisodesUseCase extends UseCase.StreamStoryUseCase {

    public final SavedLocationStore savedLocationStore;
    public final TerminusRepository terminusRepository;

    public EpisodesUseCase(SavedLocationStore savedLocationStore, TerminusRepository terminusRepository) {
        this.savedLocationStore = savedLocationStore;
        this.terminusRepository = terminusRepository;
    }

    @Override
    public ObservableResult<Teaser> execute(final GetTeasersRequest getTeasersRequest) {
        // The region is resolved when execute is called, not on subscription. A later change to
        // the saved local-news location therefore only affects subsequent execute calls.
        final String regionCode = LocationHelper.getRegionOrDefault(savedLocationStore.getEditLocalNews());
        return new ObservableResult<>(terminusRepository.fetchAbcNewsTeasers(getTeasersRequest.getTopicItem().getTopic(), regionCode, getTeasersRequest.getLimit()).getObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.computation()));
    }
}
