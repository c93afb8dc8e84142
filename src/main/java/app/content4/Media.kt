/*
 * Builds a flat Media view from a MediaSet: the livestream title, stream URLs by type, and
 * background and primary image URLs by aspect ratio. A null MediaSet still gives a Media, with a
 * null title and empty maps.
 */
package app.content4

import app.api.model.MediaSet
import app.api.model.Playback

data class Media(
    val title: String?,
    val streams: Map<AbcStreamType, String>,
    val backgroundImages: Map<AspectRatio, String>,
    val primaryImages: Map<AspectRatio, String>,
    val count: Int?) {

    companion object MediaCompanion {

        fun fromContent(media: MediaSet?): Media {

            // The audio title is used only when the video livestream title is absent.
            val title = media?.video?.livestream?.title ?: media?.audio?.livestream?.title

            val streams = buildStreams(media)
            val background = AspectRatio.mapByRatio(media?.image?.background?.images)
            val primary = AspectRatio.mapByRatio(media?.image?.primary?.images)

            return Media(title, streams, background, primary, null)
        }

        private fun buildStreams(media: MediaSet?): Map<AbcStreamType, String> {

            val map = mutableMapOf<AbcStreamType, String>()
            // Audio goes first so that a stream type present in both is overwritten by video; for
            // example, hls from both ends up as the video URL.
            addStreams(map, media?.audio)
            addStreams(map, media?.video)

            return map
        }

        private fun addStreams(map: MutableMap<AbcStreamType, String>, playback: Playback?) {
            playback?.livestream?.streams?.let { stream ->
                stream.aac?.let { map[AbcStreamType.aac] = it }
                stream.hds?.let { map[AbcStreamType.hds] = it }
                stream.hls?.let { map[AbcStreamType.hls] = it }
                stream.mp3?.let { map[AbcStreamType.mp3] = it }
            }
        }
    }
}
