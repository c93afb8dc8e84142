/*
 * Converts an API release into a domain release, resolving its artist references through a map of
 * converted artists and deriving two image views from the same image list.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiRelease

data class AbcRelease(
        val id: String,
        val title: String?,
        val format: String?,
        val releaseYear: String?,
        val artists: List<AbcArtist>,
        val artworkImages: Map<AbcAspectRatios, String>,
        val completeImages: List<AbcImage>
) {

    companion object {
        fun apiToDomain(release: ApiRelease?, artistMap: Map<String, AbcArtist>): AbcRelease? {
            release?.let {
                // Artist ids missing from the map are skipped, and a null artist list becomes
                // empty.
                val artistArray = release.artists?.mapNotNull { artistMap.get(it.id) } ?: emptyList()
                // Both image fields come from the same raw images: one keyed by aspect ratio, the
                // other a full list.
                val artworkImages = AbcAspectRatios.generateImages(it.images)
                val completeImages = AbcImage.generateCompleteImages(it.images)
                return AbcRelease(
                        id = it.id,
                        title = it.title,
                        format = it.format,
                        releaseYear = it.releaseYear,
                        artists = artistArray,
                        artworkImages = artworkImages,
                        completeImages = completeImages
                )
            }
            // A null input release yields null, which the caller's mapNotNull discards.
            return null
        }
    }

}
