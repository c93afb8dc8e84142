package au.net.rentatia.terminus.domain.model

import unnamed.ApiPlay

/**
 * The [AbcTrack] object is for presentation and consists of group of recordings that make
 * up a set or chapter
 *
 * @param title the title of the track
 * @param startDate the start date of the track
 * @param duration duration of the first recording of the track
 * @param recordings A list of [AbcRecording] to play
 * @param count the play count
 */
data class AbcTrack(val title: String,
                    val startDate: String?,
                    val duration: Int,
                    val recordings: List<AbcRecording>,
                    val count: Int?) {

    companion object {
        /**
         * Convert API play object to Domain track.
         * Recording IDs will be looked up into a provided map to obtain the related recordings.
         */
        fun apiToDomain(play: ApiPlay?, recordingMap: Map<String, AbcRecording>): AbcTrack? {
            return play?.let {
                // IDs not found in recordingMap are skipped, so recordings may be shorter than the
                // ID list, or empty. The remaining recordings keep the ID order.
                val recordings = it.getRecordingIds()
                        .mapNotNull { recordingId -> recordingMap[recordingId.getId()] }

                // Title and duration come from the first matched recording. With none matched,
                // they fall back to "" and 0.
                AbcTrack(
                        title = recordings.firstOrNull()?.title ?: "",
                        startDate = it.getDate()?.getStartDate(),
                        duration = recordings.firstOrNull()?.duration ?: 0,
                        recordings = recordings,
                        count = it.getCount()
                )
            }
        }
    }
}
