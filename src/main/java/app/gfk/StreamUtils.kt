/*
 * Helpers for filtering streams and matching station names; a null stream never counts as live
 * audio.
 */
package app.gfk

import analytics2.MediaType
import analytics2.StreamType

fun isAudioLive(stream: MediaStream?): Boolean =
    stream?.let { it.mediaType == MediaType.AUDIO && it.streamType == StreamType.LIVE } ?: false

fun String.removeWhitespace(): String = this.replace("""\s""".toRegex(), "")
