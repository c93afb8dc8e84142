package content

import app.apollo.analytics.ArticleTrackingInfo
import kotlinx.serialization.json.Json

/** Reads an article's tracking info from the JSON text that a route or deep link carries. */
object ArticleTrackingInfoParser {
    fun parse(value: String): ArticleTrackingInfo = Json.decodeFromString(ArticleTrackingInfo.serializer(), value)
}
