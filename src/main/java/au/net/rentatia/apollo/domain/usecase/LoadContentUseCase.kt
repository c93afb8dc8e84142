/*
 * Loads a section's teaser collection by passing the request's section and item limit straight to
 * the repository.
 */
package au.net.rentatia.apollo.domain.usecase

import au.net.rentatia.terminus.domain.TerminusRepository
import content.ContentResult
import app.content4.Teaser
import app.analytics.params.SectionRequest

class LoadContentUseCase(val domainApi: TerminusRepository) : UseCase.StreamPlacesUseCase() {

    override fun execute(params: SectionRequest): ContentResult<Teaser> =
            domainApi.fetchCollection(params.section, params.maxItems)
}
