/*
 * Streams topics from the repository as TopicItems, dropping those that fail the id check and
 * flagging those whose id is in the selection saved in AppPreferences.
 */
package content;

import app.content.TopicItem;


import app.preferences.AppPreferences;

import app.util.StringUtils;

import au.net.rentatia.terminus.domain.TerminusRepository;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import io.reactivex.Observable;


public class ContentStreamLoader {
    public final AppPreferences repository;
    public final Provider<TerminusRepository> repositoryProvider;

    public ContentStreamLoader(AppPreferences appPreferences, Provider<TerminusRepository> repositoryProvider) {
        this.repository = appPreferences;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Filter predicate for loadItems; the throws clause matches the RxJava Predicate signature it
     * is used as.
     */
    public static boolean isValidTopic(app.content4.TopicItem topic) throws Exception {
        return !StringUtils.isNullOrEmpty(topic.getId());
    }

    // Marks items whose id is among the selected topics.
    public static void markIfSelected(List list, TopicItem topicItem) throws Exception {
        if (list.contains(topicItem.getId())) {
            topicItem.setSelected(true);
        }
    }

    public Observable<TopicItem> loadItems() {
        // Selection is read once per call, so topics saved after this point are not seen by the
        // stream; e.g. with a saved selection [a, b], a topic with id b is marked selected and one
        // with id c is not.
        List selectedTopics = Arrays.asList(this.repository.getSelectedTopics());
        return this.repositoryProvider.get().fetchTopics().observe().filter(topic -> isValidTopic(topic)).observeOn(io.reactivex.schedulers.Schedulers.computation()).map(TopicItem::new).doOnNext(topicItem -> markIfSelected(selectedTopics, topicItem));
    }
}
