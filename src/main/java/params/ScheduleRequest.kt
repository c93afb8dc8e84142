package params

import app.content.TopicItem
import au.net.rentatia.apollo.domain.usecase.UseCase

/**
 * The topics whose teasers are fetched, and the region they are fetched for.
 */
data class ScheduleRequest(val topics: List<TopicItem>, val date: String) : UseCase.UseCaseParams
