package app.homescreen.live

/**
 * What the video page opens for a clicked video stream: the authenticated URL, the stream's id and
 * its title.
 */
data class VideoNavigationParams(val videoId: String, val collectionId: String, val pathParams: String)
