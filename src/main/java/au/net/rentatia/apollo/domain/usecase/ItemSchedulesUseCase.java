/*
 * Fetches teasers for every topic in a schedule request and returns them grouped by topic. Each
 * topic's fetch runs inside doOnNext and blocks until its list is complete, so topics are fetched
 * one after another on the computation scheduler. The shared map is filled as a side effect, and
 * once toList completes the map is handed back.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;
import app.config.AppConfig;
import content.SingleResult;
import app.content4.Teaser;
import params.ScheduleRequest;
import app.preferences.AppPreferences;
import io.reactivex.Observable;
import app.content.TopicItem;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ItemSchedulesUseCase extends UseCase.GroupedListUseCase {

    public final AppPreferences appPreferences;
    public final TerminusRepository terminusRepository;

    public ItemSchedulesUseCase(AppPreferences appPreferences, TerminusRepository terminusRepository) {
        this.appPreferences = appPreferences;
        this.terminusRepository = terminusRepository;
    }

    @Override
    public SingleResult<Map<TopicItem, List<Teaser>>> executeSingle(final ScheduleRequest scheduleRequest) {
        // The map is created once per executeSingle call, so subscribing to the returned Single
        // again fetches into the same map and overwrites the entry for each topic.
        final Map<TopicItem, List<Teaser>> map = new Hashtable<>();
        final List<TopicItem> topicItemList = new ArrayList<>();
        return new SingleResult<>(Observable.fromIterable(scheduleRequest.getTopics())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(topicItem -> fetchSchedule(map, scheduleRequest, topicItem))
                .toList()
                .map(array -> map));
    }

    // Number of teasers to request for the topic.
    public final int resolveTimeout(TopicItem topicItem) {
        // Example: in production with duplicate removal switched on, every topic asks for 30
        // teasers. Otherwise a topic titled "top_stories" in any letter case asks for 7 and every
        // other topic asks for 6.
        if (AppConfig.isProduction() && appPreferences.shouldRemoveDuplicateTeasers()) {
            return 30;
        }

        return topicItem.getTitle().equalsIgnoreCase("top_stories") ? 7 : 6;
    }

    public final void fetchSchedule(final Map<TopicItem, List<Teaser>> map, ScheduleRequest scheduleRequest, final TopicItem topicItem) throws Exception {
        // Teasers with a null identifier are dropped. blockingGet rethrows any fetch error, which
        // fails the whole Single.
        map.put(topicItem, terminusRepository.fetchAbcNewsTeasers(topicItem.getTopic(), scheduleRequest.getDate(), resolveTimeout(topicItem)).getObservable()
                .filter(item -> item.getIdentifier() != null)
                .toList().blockingGet());
    }
}
