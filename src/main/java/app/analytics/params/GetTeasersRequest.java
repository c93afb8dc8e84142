package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.content.TopicItem;

/**
 * The topic whose teasers are fetched, and how many of them.
 */
public class GetTeasersRequest implements UseCase.UseCaseParams {

    public final TopicItem topicItem;
    public final int limit;

    public GetTeasersRequest(TopicItem topicItem, int limit) {
        this.topicItem = topicItem;
        this.limit = limit;
    }

    public TopicItem getTopicItem() {
        return topicItem;
    }

    public int getLimit() {
        return limit;
    }
}
