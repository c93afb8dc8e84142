package content

import app.apollo.analytics.ArticleTrackingInfo
import app.apollo.analytics.fromJson

/** Reads an article's tracking info from the JSON text that a route or deep link carries. */
object ArticleTrackingInfoParser {
    fun parse(value: String): ArticleTrackingInfo = value.fromJson()
}
