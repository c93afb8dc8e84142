/*
 * Holds the values one tracked stream needs, built per Play event for reporting.
 */
package app.gfk

import analytics2.MediaType
import analytics2.StreamType

data class MediaStream(
    val mediaId: String,
    val contentId: String,
    val streamStart: String,
    val streamOffset: Int,
    val streamId: String,
    val mediaType: MediaType,
    val streamType: StreamType
)
