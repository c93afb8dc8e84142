/*
 * Shares one ExoPlayer at a time among video sessions keyed by id, queuing the rest in arrival
 * order. getPlayer creates or reuses a session and returns a flow: starting collection enqueues
 * the session, and ending collection removes it. A session starts at once if none is current;
 * otherwise it waits until releaseCurrentSession saves the current position, releases that player
 * and starts the next queued one. currentSession holds the shared state, and every known session
 * reloads when the quality preference changes.
 */
package app.inject.fragment

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.preferences.UserPreferencesDataStore
import app.preferences.VideoQuality
import app.preferences.videoQuality
import app.tracking.ArticleTrackingInfo
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ApolloVideoPlayerManager constructor(
    private val context: Context,
    private val mainDispatcher: CoroutineDispatcher,
    private val terminusClient: TerminusClient,
    private val mediaAnalytics: MediaAnalyticsReporter,
    userPreferencesDataStore: UserPreferencesDataStore,
) {

    private val scope = CoroutineScope(mainDispatcher)

    /**
     * Not an actual LRU cache: sessions are never evicted. The LinkedHashMap keeps insertion
     * order, and pendingSessions queues the sessions waiting for the player.
     */
    private val sessions = LinkedHashMap<String, ApolloVideoSession>()
    private val pendingSessions = ArrayDeque<ApolloVideoSession>()
    /**
     * At most one session owns a player at a time; null means idle, so the next enqueued session
     * starts immediately instead of queuing.
     */
    private val currentSession = MutableStateFlow<ApolloVideoSession?>(null)

    /**
     * Starts at QUALITY_AUTO, so a first stored preference of AUTO triggers no reload, while any
     * other first value reloads every session already in the map.
     */
    private var currentQuality = VideoQuality.QUALITY_AUTO

    init {
        // Watch the quality preference, and if it changes, reload any existing videos
        scope.launch {
            userPreferencesDataStore.videoQuality.collect { quality ->
                if (currentQuality != quality) {
                    currentQuality = quality
                    // Reloads all sessions in the map, not only the current or queued ones.
                    sessions.values.forEach { session -> session.load(quality) }
                }
            }
        }
    }

    /**
     * Hands playback to the next queued session; with an empty queue startSession(null) clears
     * currentSession, which lets the next enqueueSession start directly.
     */
    fun releaseCurrentSession() {
        currentSession.value?.let { activeSession ->
            activeSession.player?.apply {
                // Remember the position, or 0 once the player has reached state 4
                activeSession.position = if (playbackState == Player.STATE_ENDED) 0L else currentPosition
                release()
            }
            activeSession.player = null
        }
        // Queued sessions start in first-in, first-out order.
        val pendingSession = pendingSessions.removeFirstOrNull()
        startSession(pendingSession)
    }

    /**
     * Returns the player of the session for [id] while that session is the current one, and null
     * otherwise. Collecting queues the session; when collection completes the session is removed.
     */
    fun getPlayer(id: String, linkReferrer: ArticleTrackingInfo?): Flow<Player?> {
        // Repeated calls with the same id reuse the stored session and its saved position; only
        // the first call's linkReferrer is kept.
        val session = sessions.getOrPut(id) {
            ApolloVideoSession(id, terminusClient, mediaAnalytics, linkReferrer)
        }

        // Collectors whose id is not current receive null, so each collector sees a player only
        // while its own session is active.
        val player = currentSession.map { activeSession ->
            activeSession?.takeIf { session ->
                session.id == id
            }?.player
        }

        // Switching from session A to B emits null again for a collector of C; this step drops
        // that repeat.
        return player.distinctUntilChanged()
            .onStart {
                enqueueSession(session)
            }
            .onCompletion {
                // onCompletion also runs when collection is cancelled or fails, so a departing
                // collector always gives up its place or its player.
                removeSession(session)
            }
    }

    private fun enqueueSession(session: ApolloVideoSession) {
        if (currentSession.value == null) {
            startSession(session)
        } else {
            pendingSessions.addLast(session)
        }
    }

    /**
     * Each start builds a fresh ExoPlayer; prepare runs only after load returns inside the
     * launched coroutine.
     */
    private fun startSession(session: ApolloVideoSession?) {
        session?.apply {
            player = ExoPlayer.Builder(context)
                .setAudioAttributes(playbackAttributes, false)
                .setSeekBackIncrementMs(30_000L)
                .setSeekForwardIncrementMs(30_000L)
                .build()
            scope.launch {
                load(currentQuality)
                player?.prepare()
            }
        }
        // Set even for null, which marks the manager idle.
        currentSession.value = session
    }

    private fun removeSession(session: ApolloVideoSession) {
        if (session == currentSession.value) {
            releaseCurrentSession()
        } else {
            pendingSessions.remove(session)
        }
    }

    companion object {
        /**
         * Passing false alongside these attributes leaves audio focus handling outside the player.
         */
        private val playbackAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }
}
