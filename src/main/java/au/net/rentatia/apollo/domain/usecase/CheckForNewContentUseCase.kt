/*
 * Fetches a section's collection and reports whether it holds any identifier not among the
 * previously seen ones.
 */
package au.net.rentatia.apollo.domain.usecase

import au.net.rentatia.apollo.domain.models.params.CheckForNewContentParams
import au.net.rentatia.terminus.domain.TerminusRepository
import app.content4.Teaser
import io.reactivex.schedulers.Schedulers

class CheckForNewContentUseCase(val domainApi: TerminusRepository) : UseCase.CheckNewContentUseCase() {

    override suspend fun execute(useCaseParams: CheckForNewContentParams): Boolean {
        // Blocks the current thread until the whole stream is collected; an error gives an empty
        // list, which makes the result false.
        val result = domainApi.fetchCollection(useCaseParams.useCaseParams.section, useCaseParams.useCaseParams.maxItems)
                .observable
                .subscribeOn(Schedulers.io())
                .toList()
                .onErrorReturn { emptyListOnError(it) }.blockingGet()

        // Null teasers and null identifiers are dropped; with old [a,b], fetched [a,c] gives true
        // and fetched [a] gives false.
        return !useCaseParams.oldIds.containsAll(result.mapNotNull { it?.identifier })
    }

    companion object {
        private fun emptyListOnError(throwable: Throwable): List<Teaser> {
            return emptyList()
        }
    }
}
