/*
 * Abstract base for use cases whose suspending execute returns one result.
 */
package au.net.rentatia.apollo.domain.usecase

import androidx.annotation.Keep

@Keep
abstract class BaseUseCaseSuspendSingle<P: UseCase.UseCaseParams, L> {
    abstract suspend fun execute(useCaseParams: P): L
}
