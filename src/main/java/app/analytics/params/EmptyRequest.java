/*
 * Parameter object for use cases that need no input; callers reuse the shared instance.
 */
package app.analytics.params;

import au.net.rentatia.apollo.domain.usecase.UseCase;

public class EmptyRequest implements UseCase.UseCaseParams {
    public static final EmptyRequest INSTANCE = new EmptyRequest();
}
