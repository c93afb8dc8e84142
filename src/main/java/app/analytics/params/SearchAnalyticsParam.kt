/*
 * Groups a search event name, query and object IDs, and position as use-case parameters.
 */
package app.analytics.params

import au.net.rentatia.apollo.domain.usecase.UseCase

data class SearchAnalyticsParam(
    val eventName: String,
    val queryId: String,
    val objectId: String,
    val position: Int,
) : UseCase.UseCaseParams
