/*
 * Turns StreamData into media session metadata and analytics playback events. getMediaMetadata
 * suspends to download the thumbnail as a bitmap, on the IO dispatcher by default, and attaches it
 * with the title, so it must be called from a coroutine. toPlaybackEvent packs title, id, url,
 * duration, live flag and progress into an audio MediaContent event. Null title and url become
 * empty strings.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import app.inject.fragment.MediaContent
import app.inject.fragment.calculatePercent
import app.renrifen.parseUri
import analytics2.MediaType
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

suspend fun StreamData.getMediaMetadata(builder: MediaMetadataCompat.Builder): MediaMetadataCompat {
    // A null thumbnailUrl or a failed download puts null album art in the metadata rather than
    // aborting the build.
    return builder.putString(METADATA_KEY_TITLE, this.title)
            .putBitmap(METADATA_KEY_ALBUM_ART, thumbnailUrl?.parseUri()?.getBitmap())
            .build()
}

/**
 * A suspending function which loads an Bitmap from the provided Uri
 */
private suspend fun Uri.getBitmap(
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): Bitmap? = withContext(dispatcher) {
    try {
        val connection =
            FirebasePerfUrlConnection.instrument(URL("${this@getBitmap}").openConnection()) as URLConnection
        // The inner finally disconnects an HTTP connection after decoding, whether decoding
        // succeeds or throws.
        try {
            connection.getInputStream().use { BitmapFactory.decodeStream(it) }
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    } catch (te: Exception) {
        null
    }
}

fun StreamData.toPlaybackEvent(
    elapsedSeconds: Int,
    elapsedPercentage: Int = calculatePercent(this.duration, elapsedSeconds)
): MediaContent {
    return MediaContent(
        title ?: "",
        id,
        url ?: "",
        MediaType.AUDIO,
        duration,
        isLive,
        elapsedPercentage,
        elapsedSeconds,
        "",
        "",
        source.value
    )
}
