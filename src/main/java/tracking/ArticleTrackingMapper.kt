package tracking

import analytics2.LinkData
import app.apollo.analytics.toAnalyticsEvent
import app.apollo.analytics.toJson

/**
 * An article's tracking info as a route argument, and as the link data of the event it leads to.
 */
fun ArticleTrackingInfo.toRouteArgument(): String = toJson()

fun ArticleTrackingInfo.toLinkData(): LinkData = toAnalyticsEvent()

object ArticleTrackingMapper {
    fun toLinkReferrer(info: ArticleTrackingInfo): LinkData = info.toLinkData()
}
