/*
 * Converts an API recording into a domain recording, swapping its artist and release references
 * for the already-converted objects looked up by id in the given maps.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiRecording

data class AbcRecording(
        val id: String,
        val title: String,
        val artists: List<AbcArtist>,
        val releases: List<AbcRelease>,
        val duration: Int
) {

    companion object {
        fun apiToDomain(
                recording: ApiRecording?,
                artistMap: Map<String, AbcArtist>,
                releaseMap: Map<String, AbcRelease>
        ): AbcRecording? {
            recording?.let {
                // Ids not found in the map are dropped rather than failing, so a recording with
                // three artist ids, one unknown, ends up with two artists.
                val artistsArray = recording.artists?.mapNotNull { artistMap.get(it.id) } ?: emptyList()
                val releasesArray =
                        recording.releases?.mapNotNull { releaseMap.get(it.id) }
                                ?: emptyList()
                return AbcRecording(
                        id = it.id,
                        title = it.title,
                        artists = artistsArray,
                        releases = releasesArray,
                        duration = it.duration
                )
            }
            // Reached only when the input recording is null.
            return null
        }
    }
}
