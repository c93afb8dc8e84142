/*
 * Immutable parameters naming a content section and an optional cap on the number of items.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.content4.ContentUri;

public class SectionRequest implements UseCase.UseCaseParams {
    public final ContentUri section;
    /**
     * Null means no cap was given; the one-argument constructor always leaves it null.
     */
    public final Integer maxItems;

    public SectionRequest(ContentUri section) {
        this.section = section;
        this.maxItems = null;
    }

    public ContentUri getSection() {
        return section;
    }

    public Integer getMaxItems() {
        return maxItems;
    }

    public SectionRequest(ContentUri section, Integer maxItems) {
        this.section = section;
        this.maxItems = maxItems;
    }
}
