/*
 * Carries a map from each topic to its content URIs as use-case parameters; the map is stored and
 * returned as the same reference, so changes made by either side are shared.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import java.util.List;
import java.util.Map;

import app.content.TopicItem;
import app.content4.ContentUri;

public class CategoryContentsRequest implements UseCase.UseCaseParams {

    public Map<TopicItem, List<ContentUri>> contentsByCategory;

    public CategoryContentsRequest(Map<TopicItem, List<ContentUri>> contentsByCategory) {
        this.contentsByCategory = contentsByCategory;
    }

    /**
     * @return the content ids of each category.
     */
    public Map<TopicItem, List<ContentUri>> getContentsByCategory() {
        return contentsByCategory;
    }
}
