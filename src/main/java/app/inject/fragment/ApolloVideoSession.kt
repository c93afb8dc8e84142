/*
 * Wraps one video id: it fetches the video's content through the terminus client, turns a chosen
 * quality into a media item on the attached player, and reports playback changes to media
 * analytics. Setting player moves the single listener from the old player to the new one. The
 * listener only reports once currentItem has been fetched by load, and load does nothing to
 * playback until a player is set.
 */
package app.inject.fragment

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.content2.Content.Video
import au.net.rentatia.apollo.graphql.getVideoItemForId
import app.preferences.VideoQuality
import au.net.rentatia.apollo.terminus.TerminusClient
import tracking.ArticleTrackingInfo
import kotlin.coroutines.cancellation.CancellationException

class ApolloVideoSession(
    val id: String,
    private val terminusClient: TerminusClient,
    private val mediaAnalytics: MediaAnalyticsReporter,
    private val linkReferrer: ArticleTrackingInfo?
) {
    var player: Player? = null
        set(value) {
            // Removing before adding means the listener is never registered twice, even when the
            // same player is set again.
            field?.removeListener(playerListener)
            value?.addListener(playerListener)
            field = value
        }
    private var currentItem: Video? = null
    /**
     * Start position in milliseconds, used only when the player has no current media item.
     */
    var position: Long = 0L

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            currentItem?.let {
                // Player time is in milliseconds and is converted to seconds; with no player the
                // event is built at 0.
                val position = player?.let { it.currentPosition.msToSeconds() } ?: 0
                val event = it.toAnalyticsEventAt(position)
                when {
                    isPlaying -> mediaAnalytics.reportOpen(event, linkReferrer)
                    player?.playbackState == Player.STATE_READY -> mediaAnalytics.reportComplete(event, linkReferrer)
                    player?.playbackState == Player.STATE_ENDED -> {
                        mediaAnalytics.reportProgress(event, linkReferrer)
                        mediaAnalytics.reportStart(event, linkReferrer)
                    }
                    // there are more cases, for example ExoPlayer.STATE_BUFFERING, which are not reported
                }
            }
        }
    }

    // The video is fetched once; later calls only switch the stream for the given quality.
    suspend fun load(quality: VideoQuality) {
        // A fetch that fails with anything but cancellation gives null and leaves currentItem
        // null, so the next load tries again. Cancellation is rethrown so the coroutine still
        // stops.
        val video = currentItem ?: try { terminusClient.getVideoItemForId(id) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }.also { currentItem = it }
        player?.let {
            val item = video?.let { selectStreamUrl(it, quality)?.let { url -> MediaItem.fromUri(url) } }
            // Switching quality keeps the current playback point; the stored position is used only
            // for a first load.
            val position = if (it.currentMediaItem != null) it.currentPosition else position
            // With no fetched video or no stream URL, the player is left as it was.
            if (item != null) {
                it.setMediaItem(item, position)
            }
        }
    }
}
