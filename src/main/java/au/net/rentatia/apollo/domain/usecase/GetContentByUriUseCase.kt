package au.net.rentatia.apollo.domain.usecase

import app.analytics.params.SectionRequest
import app.content4.Teaser
import au.net.rentatia.terminus.domain.TerminusRepository
import content.SingleResult

/** Fetches the teaser of the request's content URI from the content API. */
class GetContentByUriUseCase(val domainApi: TerminusRepository) : UseCase.PlaceUseCase() {
    override fun execute(params: SectionRequest): SingleResult<Teaser> = domainApi.fetchAbcContent(params.section)
}
