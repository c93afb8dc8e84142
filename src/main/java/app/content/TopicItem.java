/*
 * Wraps a content topic with a selection flag and a list position so it can be shown and reordered
 * in a topic list. Identity for equals and hashCode is the wrapped topic's id alone. Two wrappers
 * with different selection or position therefore still count as the same key in maps and lists.
 */
package app.content;

import java.io.Serializable;


public class TopicItem implements Serializable {
    public app.content4.TopicItem topic;
    public boolean selected;
    public int position;

    public TopicItem(app.content4.TopicItem topic) {
        this.topic = topic;
    }

    public TopicItem(app.content4.TopicItem topic, boolean selected) {
        this.topic = topic;
        this.selected = selected;
    }

    public TopicItem(app.content4.TopicItem topic, boolean selected, int position) {
        this.topic = topic;
        this.selected = selected;
        this.position = position;
    }

    public app.content4.TopicItem getTopic() {
        return topic;
    }

    public String getId() {
        return topic.getId();
    }

    public String getName() {
        return topic.getName();
    }

    public String getTitle() {
        return topic.getId();
    }

    public int getPosition() {
        return position;
    }

    public String getUri() {
        return topic.getName();
    }

    /**
     * Picks the first available of content URL, reference id and topic id, and widens that
     * string's hashCode to long. For example, a topic with no content URL but with a reference
     * yields the hash of the reference's id.
     */
    public long getStableId() {
        if (topic.getContentUrl() == null) {
            if (topic.getReference() == null) {
                return topic.getId().hashCode();
            } else {
                return topic.getReference().getId().hashCode();
            }
        } else {
            return topic.getContentUrl().hashCode();
        }

    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        TopicItem tmp = (TopicItem) obj;
        // A topic with a null id is never equal to anything except the same instance.
        return topic.getId() != null && topic.getId().equals(tmp.topic.getId());
    }

    public boolean isMandatory() {
        return topic.getMandatory();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override public int hashCode() {
        int result = topic.getId().hashCode();
        return result;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
