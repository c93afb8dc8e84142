/*
 * Abstract base for use cases with one suspending execute returning a single value.
 */
package au.net.rentatia.apollo.domain.usecase

abstract class SuspendSingleUseCase<P : UseCase.UseCaseParams, L> {
    abstract suspend fun execute(useCaseParams: P): L
}
