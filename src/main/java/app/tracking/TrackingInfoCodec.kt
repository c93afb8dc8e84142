package app.tracking

import app.apollo.analytics.toJson

/**
 * An article's tracking info travels in routes as JSON and in bundles as a Parcelable.
 */
fun ArticleTrackingInfo.toRouteValue(): String = toJson()

object TrackingInfoCodec {
    fun encode(info: ArticleTrackingInfo): String = info.toJson()
}
