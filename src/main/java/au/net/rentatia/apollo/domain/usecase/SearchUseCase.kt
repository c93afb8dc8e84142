/*
 * Runs a keyword search through the search service with the request's query and returns its
 * results unchanged.
 */
package au.net.rentatia.apollo.domain.usecase

import kotlinx.coroutines.coroutineScope
import params.SearchParam
import search2.SearchApi
import search2.SearchResults

class SearchUseCase(val searchAPI: SearchApi) : UseCase.SuspendFetchUseCase() {

    override suspend fun execute(useCaseParams: SearchParam): SearchResults {
        return coroutineScope { searchAPI.search(keyword = useCaseParams.query) }
    }
}
