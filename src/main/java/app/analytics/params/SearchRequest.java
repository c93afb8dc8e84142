/*
 * Wraps a search query string as use-case parameters; nothing checks it for null or emptiness.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

public class SearchRequest implements UseCase.UseCaseParams {

    public String query;

    public SearchRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
