/*
 * Reports a click on a search result to the search service and returns true once it completes.
 */
package au.net.rentatia.apollo.domain.usecase

import kotlinx.coroutines.coroutineScope
import app.analytics.params.SearchAnalyticsParam
import search2.SearchApi

class SearchAnalyticsUseCase(val searchAPI: SearchApi) : UseCase.SuspendCheckUseCase() {
    override suspend fun execute(useCaseParams: SearchAnalyticsParam): Boolean {
        return coroutineScope {
            // Sends the position plus one, so position 0 is reported as 1; an exception from
            // trackClick propagates instead of returning.
            searchAPI.trackClick(
                useCaseParams.eventName,
                useCaseParams.queryId,
                useCaseParams.objectId,
                useCaseParams.position + 1
            )

            true
        }
    }
}
