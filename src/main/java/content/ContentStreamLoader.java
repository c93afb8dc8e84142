package content;

import app.content.TopicItem;


import app.preferences.AppPreferences;

import app.util.StringUtils;

import au.net.rentatia.terminus.domain.TerminusRepository;

import java.util.Arrays;
import java.util.List;

import ky.a_2;

import o00.o_2;

import u00.g_2;

public class ContentStreamLoader {
    public final AppPreferences repository;
    public final a_2<TerminusRepository> userSessionProvider;

    public ContentStreamLoader(AppPreferences appPreferences, a_2<TerminusRepository> repositoryProvider) {
        this.repository = appPreferences;
        this.userSessionProvider = repositoryProvider;
    }

    /**
     * Topics with a null or empty id are filtered out of loadItems.
     */
    public static boolean isValidTopic(app.content4.TopicItem topic) throws Exception {
        return !StringUtils.isNullOrEmpty(topic.getId());
    }

    // Marks items whose id is among the selected topics.
    public static void markIfSelected(List list, TopicItem topicItem) throws Exception {
        // Matches with equals against the selected ids. This only ever sets the flag and never
        // clears it.
        if (list.contains(topicItem.getId())) {
            topicItem.setSelected(true);
        }
    }

    public o_2<TopicItem> loadItems() {
        // The selected topics are read once per call, so the returned stream does not see later
        // preference changes.
        List asList = Arrays.asList(this.repository.getSelectedTopics());
        return ((o_2<app.content4.TopicItem>) this.userSessionProvider.get().fetchTopics().observe()).x((g_2<app.content4.TopicItem>) topic -> isValidTopic(topic)).M(m10.a_2.a()).L(TopicItem::new).s(topicItem -> markIfSelected(asList, topicItem));
    }
}
