/*
 * Wraps a single integer position as use-case parameters; the field is public and mutable.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

public class IndexRequest implements UseCase.UseCaseParams {
    public int position;

    public IndexRequest(int position) { this.position = position; }

    public int getPosition() {
        return position;
    }
}
