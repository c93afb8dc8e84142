/*
 * Hands back the repository's fetchMoreAbc result unchanged, with no scheduler or filtering added,
 * so callers get whatever threading the repository applies.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;
import app.content4.AbcMore;
import content.ObservableResult;
import app.analytics.params.EmptyRequest;

public class AppConfigUseCase extends UseCase.StreamSummaryUseCase {

    public final TerminusRepository terminusRepository;

    public AppConfigUseCase(TerminusRepository terminusRepository) {
        this.terminusRepository = terminusRepository;
    }

    @Override
    public ObservableResult<AbcMore> execute(EmptyRequest emptyRequest) {
        // The request argument is not used.
        return this.terminusRepository.fetchMoreAbc();
    }
}
