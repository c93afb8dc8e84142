/*
 * Only stores a TerminusRepository; apart from the constructor, it declares no members of its own.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;

public class PreferencesUseCase extends UseCase.UpdateUseCase {

    public final TerminusRepository terminusRepository;

    public PreferencesUseCase(TerminusRepository terminusRepository) {
        this.terminusRepository = terminusRepository;
    }
}
