/*
 * Saves the titles of the request's non-mandatory topics as the selected-topics preference. It
 * reports through a Single<Boolean> whether setTopics returned a non-null value.
 */
package au.net.rentatia.apollo.domain.usecase;

import content.SingleResult;
import app.analytics.params.TopicListRequest;
import app.preferences.AppPreferences;
import io.reactivex.Observable;
import app.content.TopicItem;

public class ItemIdsUseCase extends UseCase.FlagUseCase {

    public final AppPreferences appPreferences;

    public ItemIdsUseCase(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    @Override
    public SingleResult<Boolean> executeSingle(final TopicListRequest topicListRequest) {
        // Titles keep the request's order, and mandatory topics are dropped before the titles are
        // collected. A request with no optional topics still calls setTopics, with an empty array.
        return new SingleResult<>(Observable.fromIterable(topicListRequest.getTopics())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .filter(item -> !item.isMandatory())
                .map(TopicItem::getTitle)
                .toList()
                .map(titles -> titles.toArray(new String[titles.size()]))
                .map(array -> resolveToken(array)));
    }

    public final Boolean resolveToken(String[] itemNames) throws Exception {
        return appPreferences.setTopics(itemNames) != null;
    }
}
