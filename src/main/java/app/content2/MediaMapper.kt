/*
 * Converts a rendition into Media, throwing IllegalArgumentException when url or bitrate is null;
 * width and height pass through unchanged.
 */
package app.content2

import app.content3.Rendition

fun Rendition.toMedia(): Media {
    return this.url?.let { url ->
        val bitRate = this.bitrate?.toInt() ?: throw IllegalArgumentException("Required value was null.")
        val width = this.width
        val height = this.height
        Media(url = url, bitrate = bitRate, height = height, width = width)
    } ?: throw IllegalArgumentException("Required value was null.")
}
