/*
 * Converts API recently-played data into one domain record. Artists are converted first, then
 * releases that look up artists by id, then recordings that look up both, so each step needs the
 * maps built before it. Null is returned when there are no recording ids.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiArtist
import unnamed.ApiRecording
import unnamed.ApiRecordingId
import unnamed.ApiRelease

data class AbcRecentlyPlayed(
        val recentlyPlayedId: String,
        val recordingId: String,
        val artists: List<AbcArtist>,
        val recordings: List<AbcRecording>,
        val releases: List<AbcRelease>,
        val startDate: String,
        val count: Int?
) {

    companion object {
        @JvmStatic
        fun apiToDomain(
                recentlyPlayedId: String,
                recordingIds: List<ApiRecordingId>?,
                startDate: String,
                artists: List<ApiArtist>?,
                recordings: List<ApiRecording>?,
                releases: List<ApiRelease>?,
                count: Int?
        ): AbcRecentlyPlayed? {
            var artistsResult: List<AbcArtist> = emptyList()
            var releasesResult: List<AbcRelease> = emptyList()
            var recordingsResult: List<AbcRecording> = emptyList()
            var recordingId: String = ""

            // A null or empty id list yields null, which also keeps the first-element read below
            // from failing.
            if (recordingIds == null || recordingIds.isEmpty()) return null

            artistsResult = artists?.mapNotNull { AbcArtist.apiToDomain(it) } ?: emptyList()
            // Keyed by id; if two artists share an id, associateBy keeps the last. An artist the
            // converter dropped is silently missing from any release or recording that refers to
            // it.
            val artistsMap: Map<String, AbcArtist> = artistsResult.associateBy { it.id }
            releasesResult = releases?.mapNotNull { AbcRelease.apiToDomain(it, artistsMap) }
                    ?: emptyList()
            val releasesMap: Map<String, AbcRelease> = releasesResult.associateBy { it.id }
            recordingsResult = recordings?.mapNotNull { AbcRecording.apiToDomain(it, artistsMap, releasesMap) }
                    ?: emptyList()
            // Only the first recording id is kept; any further ids are ignored.
            recordingId = recordingIds[0].id

            return AbcRecentlyPlayed(
                    recentlyPlayedId,
                    recordingId,
                    artistsResult,
                    recordingsResult,
                    releasesResult,
                    startDate,
                    count
            )
        }
    }
}
