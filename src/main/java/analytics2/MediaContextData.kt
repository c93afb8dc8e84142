/*
 * Immutable snapshot of a media item's playback context (type, stream mode, connectivity,
 * accessibility toggles, casting, quality and buffering figures), where only the nullable fields
 * may be absent.
 */
package analytics2

data class MediaContextData(
    val mediaType: MediaType,
    val playType: StreamMode,
    val channel: String?,
    val isOffline: Boolean,
    val isMetered: Boolean,
    val isCaptionsOn: Boolean,
    val isAudiodescOn: Boolean,
    val castType: CastDevice,
    val streamType: String?,
    val qualityProfile: VideoQuality?,
    val timeSpentBufferingInitial: Int?,
    val percentTimeSpentBuffering: Int?,
)
