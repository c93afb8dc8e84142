package pridatia;

import java.util.List;

import app.content.TopicItem;
import app.error.MessageType;

/**
 * What PridaTiaPresenter shows on the edit-topics screen.
 */
public interface PridaTiaView {
    void showSelectedTopics(List<TopicItem> topics);

    void showUnselectedTopics(List<TopicItem> topics);

    void showError(MessageType messageType);
}
