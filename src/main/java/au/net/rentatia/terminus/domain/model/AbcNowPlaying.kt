/*
 * Builds the now-playing model from an API live-track response in dependency order: artists, then
 * releases linked to artists, then recordings linked to both, then the current and previous tracks
 * linked to recordings. Each stage is keyed by id so that the next stage can look its entries up.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiLiveTrack

/**
 * Data class to hold now playing data to be represented to the UX
 */
data class AbcNowPlaying (
        val artists: List<AbcArtist>,
        val recordings: List<AbcRecording>,
        val releases: List<AbcRelease>,
        val lastUpdatedDate: String?,
        val nextUpdatedDate: String?,
        val nowPlaying: AbcTrack?,
        val prevPlaying: AbcTrack?
) {
    companion object {
        @JvmStatic
        fun apiToDomain(liveTrack: ApiLiveTrack?): AbcNowPlaying? = run {
            // Because run is inline, this return exits apiToDomain itself, so a null input yields
            // null rather than an empty object.
            if (liveTrack == null) return null

            // Get artists
            val artists = liveTrack.artists?.mapNotNull { AbcArtist.apiToDomain(it) } ?: listOf()
            // Id-keyed lookup used by releases and recordings; where ids repeat, toMap keeps the
            // last entry.
            val artistsMap = artists.map { it.id to it }.toMap()

            // Get releases
            val releases = liveTrack.releases?.mapNotNull { AbcRelease.apiToDomain(it, artistsMap) } ?: listOf()
            val releasesMap = releases.map { it.id to it }.toMap()

            // Get recordings
            val recordings = liveTrack.recordings.mapNotNull {
                AbcRecording.apiToDomain(it, artistsMap, releasesMap) }
            val recordingsMap = recordings.map { it.id to it }.toMap()

            // Create AbcNowPlaying
            AbcNowPlaying(
                    artists = artists,
                    recordings = recordings,
                    releases = releases,
                    nowPlaying = AbcTrack.apiToDomain(liveTrack.tracks?.nowPlaying(), recordingsMap),
                    prevPlaying = AbcTrack.apiToDomain(liveTrack.tracks?.prevPlaying(), recordingsMap),
                    lastUpdatedDate = liveTrack.tracks?.dates()?.lastUpdated(),
                    nextUpdatedDate = liveTrack.tracks?.dates()?.nextUpdated()
            )
        }
    }
}
