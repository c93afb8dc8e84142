/*
 * Domain artist that apiToDomain builds from an ApiArtist. It marks Unearthed artists, and it
 * takes both the ratio-keyed artwork map and the full image list from the same artwork.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiArtist

data class AbcArtist(
    val id: String,
    val name: String,
    val type: String,
    val isUnearthedArtist: Boolean,
    val artworkImages: Map<AbcAspectRatios, String?>,
    val completeImages: List<AbcImage>
) {
    companion object {

        private const val PROVIDER_UNHEARTHED = "unearthed"

        fun apiToDomain(artist: ApiArtist?): AbcArtist? {
            // Handle and exit early condition
            if (artist == null) {
                return null
            }

            // True only if a tag is primary with provider "unearthed". Null tags or no match give
            // false, because == true turns a null result into false.
            val isUnearthedArtist = artist.tags?.any { it.isPrimary && PROVIDER_UNHEARTHED == it.provider } == true

            return AbcArtist(
                artist.id,
                artist.title?.text ?: "",
                artist.type,
                isUnearthedArtist,
                AbcAspectRatios.generateImages(artist.artwork),
                AbcImage.generateCompleteImages(artist.artwork)
            )
        }
    }
}
