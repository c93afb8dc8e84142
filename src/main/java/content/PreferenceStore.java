/*
 * Storage contract for topic items, boolean flags and the keys already stored.
 */
package content;

import app.content.TopicItem;

public interface PreferenceStore {
    boolean containsItem(TopicItem topicItem);

    boolean isSyncEnabled();

    void putFlag(String flagKey, boolean flagValue);

    void saveItem(TopicItem topicItem);

    String[] getStoredKeys();
}
