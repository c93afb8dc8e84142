package au.net.rentatia.apollo.domain.usecase

import app.analytics.params.IndexRequest
import app.content4.Teaser
import au.net.rentatia.terminus.domain.TerminusRepository
import content.ContentResult

/** The first page of Just In: the request's position is the page size; the metadata carries the next page's link. */
class GetJustInTeasersUseCase(val domainApi: TerminusRepository) : UseCase.StreamLocationUseCase() {
    override fun execute(params: IndexRequest): ContentResult<Teaser> = domainApi.fetchJustinTopic(params.position)
}
