/*
 * Builds the featured topic list in two parts. First come the mandatory topics other than
 * news-in-90-seconds, weather and top-stories, in feed order; then come the user's selected
 * topics, in the order saved in preferences. executeSingle drops default sections, gathers the
 * remaining topics into one list and passes it to buildFeatured, which joins the output of
 * filterVisible and sortByIds.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;
import content.SingleResult;
import app.analytics.params.EmptyRequest;
import app.preferences.AppPreferences;
import app.content.TopicItem;
import app.renrifen.ArticleMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeaturedListUseCase extends UseCase.ListOfItemsUseCase {

    public final AppPreferences appPreferences;
    public final TerminusRepository terminusRepository;

    public FeaturedListUseCase(AppPreferences appPreferences, TerminusRepository terminusRepository) {
        this.appPreferences = appPreferences;
        this.terminusRepository = terminusRepository;
    }

    @Override
    public SingleResult<List<TopicItem>> executeSingle(EmptyRequest emptyRequest) {
        // toList waits for the topic stream to complete before buildFeatured runs, because
        // ordering by the selected ids needs every topic at once.
        return new SingleResult<>(terminusRepository.fetchTopics().getObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .filter(item -> !ArticleMapper.isDefaultSection(item.getId()))
                .toList()
                .map(items -> buildFeatured(items)));
    }

    public final List<TopicItem> filterVisible(List<app.content4.TopicItem> list) {
        List<TopicItem> array = new ArrayList<>();
        for (app.content4.TopicItem topicItem : list) {
            // The exclusions match by substring, so any id that merely contains "weather", for
            // example "weather_nsw", is also skipped.
            if (topicItem.getMandatory() &&
                    !topicItem.getId().contains("news_in_90_seconds") &&
                    !topicItem.getId().contains("weather") &&
                    !topicItem.getId().contains("top_stories")) {
                array.add(new TopicItem(topicItem));
            }
        }
        return array;
    }

    public final List<TopicItem> buildFeatured(List<app.content4.TopicItem> list) {
        // The preference is read when the topic list arrives, not when executeSingle is called.
        // Selected ids are matched whether or not the topic is mandatory, so a mandatory topic
        // that is also selected appears in both parts.
        List<String> selectedTopics = Arrays.asList(this.appPreferences.getSelectedTopics());
        List<TopicItem> featuredTopics = new ArrayList<>(filterVisible(list));
        featuredTopics.addAll(sortByIds(list, selectedTopics));
        return featuredTopics;
    }

    // Returns the topics in the order of the given ids, skipping ids without a matching topic.
    public static List<TopicItem> sortByIds(List<app.content4.TopicItem> list, List<String> selectedIds) {
        List<TopicItem> results = new ArrayList<>();
        Map<String, app.content4.TopicItem> itemMap = new HashMap<>();
        for (app.content4.TopicItem topicItem : list) {
            // If two topics share an id, the later one replaces the earlier one in the map.
            itemMap.put(topicItem.getId(), topicItem);
        }

        // Example: with topics a, b and c and selectedIds [c, x, a], the result is [c, a], because
        // x has no topic. A repeated selected id produces a repeated entry.
        for (String id : selectedIds) {
            app.content4.TopicItem topicItem = itemMap.get(id);
            if (topicItem != null) {
                results.add(new TopicItem(topicItem));
            }
        }

        return results;
    }
}
