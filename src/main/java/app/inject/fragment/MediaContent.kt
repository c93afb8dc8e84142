/*
 * Describes one media item's identity, type and length, along with mutable progress and source
 * fields read by analytics.
 */
package app.inject.fragment

import analytics2.MediaType

data class MediaContent(
    val title: String,
    val id: String,
    val href: String,
    val mediaType: MediaType,
    val duration: Int,
    val isLiveStream: Boolean,
    var elapsedPercentage: Int,
    var elapsedSeconds: Int,
    var teaserTitle: String,
    var shortTeaserTitle: String,
    var source: String,
)
