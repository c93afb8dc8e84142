/*
 * Passes a list of topics to a use case; the list reference is kept as given, not copied.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import java.util.List;

import app.content.TopicItem;

public class TopicListRequest implements UseCase.UseCaseParams {

    public List<TopicItem> topics;

    public TopicListRequest(List<TopicItem> topics) {
        this.topics = topics;
    }

    public List<TopicItem> getTopics() {
        return topics;
    }
}
