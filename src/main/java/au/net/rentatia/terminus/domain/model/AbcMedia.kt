/*
 * Converts media payloads into AbcMedia values holding a title, stream URLs keyed by AbcStreamType
 * and image maps per aspect ratio. Both apiToDomain overloads share populateStreams, which merges
 * the secondary and primary media items into one map, and both hand image sets to
 * AbcAspectRatios.generateImages. A missing item or field leaves that entry out or null rather
 * than failing. Only the LiveItemData overload fills count.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.LiveItemData
import unnamed.MediaData
import unnamed.MediaItemData

data class AbcMedia(
    val title: String?,
    val streams: Map<AbcStreamType, String>,
    val backgroundImages: Map<AbcAspectRatios, String>,
    val primaryImages: Map<AbcAspectRatios, String>,
    val count: Int?
) {

    companion object {
        /**
         * Secondary goes in first so the primary item overwrites any shared key: if both carry an
         * HLS URL "a" and "b", the map keeps "b".
         */
        private fun populateStreams(media: MediaData?): Map<AbcStreamType, String> {
            val map = mutableMapOf<AbcStreamType, String>()
            populateFromMediaItem(map, media?.getSecondaryMediaItem())
            populateFromMediaItem(map, media?.getPrimaryMediaItem())
            return map
        }

        private fun populateFromMediaItem(
            map: MutableMap<AbcStreamType, String>,
            mediaItem: MediaItemData?
        ) {
            // Each stream getter is checked on its own, so only non-null URLs become entries and
            // absent formats get no key.
            mediaItem?.getDetails()?.getStreams()?.apply {
                getAac()?.apply { map[AbcStreamType.AAC] = this }
                getHds()?.apply { map[AbcStreamType.HDS] = this }
                getHls()?.apply { map[AbcStreamType.HLS] = this }
                getMp3()?.apply { map[AbcStreamType.MP3] = this }
            }
        }

        @JvmStatic
        fun apiToDomain(media: MediaData?): AbcMedia {
            // The title comes from the primary item, falling back to the secondary item's title
            // when the primary one is null.
            return AbcMedia(
                title = media?.getPrimaryMediaItem()?.getDetails()?.getTitle()
                    ?: media?.getSecondaryMediaItem()?.getDetails()?.getTitle(),
                streams = populateStreams(media),
                backgroundImages = AbcAspectRatios.generateImages(media?.getImages()?.getBackgroundImage()?.getImageSet()),
                primaryImages = AbcAspectRatios.generateImages(media?.getImages()?.getPrimaryImage()?.getImageSet()),
                count = null
            )
        }

        /**
         * The live item's own title wins over its media's secondary title, and count is taken from
         * the live item.
         */
        fun apiToDomain(liveItem: LiveItemData): AbcMedia {
            return AbcMedia(
                title = liveItem.getTitle() ?: liveItem.getMedia()?.getSecondaryMediaItem()?.getDetails()?.getTitle(),
                streams = populateStreams(liveItem.getMedia()),
                backgroundImages = AbcAspectRatios.generateImages(liveItem.getMedia()?.getImages()?.getBackgroundImage()?.getImageSet()),
                primaryImages = AbcAspectRatios.generateImages(liveItem.getMedia()?.getImages()?.getPrimaryImage()?.getImageSet()),
                count = liveItem.getCount()
            )
        }
    }
}
