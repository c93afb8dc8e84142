/*
 * Loads teasers for the topics found at a URL, using the search request's query as that URL.
 */
package au.net.rentatia.apollo.domain.usecase

import au.net.rentatia.terminus.domain.TerminusRepository
import content.ContentResult
import app.content4.Teaser
import app.analytics.params.SearchRequest

class LoadUrlUseCase(val domainApi: TerminusRepository) : UseCase.StreamLinkUseCase() {

    override fun execute(params: SearchRequest): ContentResult<Teaser> =
            domainApi.fetchTopicsFromUrl(params.query)
}
