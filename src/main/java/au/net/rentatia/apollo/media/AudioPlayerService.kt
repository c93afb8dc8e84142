/*
 * Runs audio playback as a bound and foreground service around a media session, a playback
 * controller and a media-style notification. Clients use the binder to send commands through the
 * session's transport controls and to observe flows derived from the current stream, the player UI
 * visibility and error codes. The session callback handles each command in a lifecycle coroutine:
 * it updates the playback state, drives the controller, reports analytics and refreshes the
 * notification. Media-button broadcasts, including those fired by the notification's actions, are
 * passed back into the session. The controller's listener routes its errors and stops into the
 * same paths.
 */
package au.net.rentatia.apollo.media

import app.inject.fragment.MediaAnalyticsReporter
import analytics.msToSeconds
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlaybackException
import au.net.rentatia.apollo.push.model.NotificationChannelType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import media.BaseMediaService
import app.media.StreamData
import app.media.StreamFetcher
import app.media.getMediaMetadata
import app.media.setError
import app.media.setPaused
import app.media.setPlaybackState
import app.media.setPlaying
import app.media.setStopped
import app.media.toPlaybackEvent
import app.resources.DrawableIds
import app.resources.StringResources
import tracking.ArticleTrackingInfo
import tracking.ContentSource
import app.renrifen.parseUri

class AudioPlayerService : BaseMediaService() {

    /**
     * Returned from every onBind, so all bound clients share this one binder and the state behind
     * it.
     */
    private val binder = LocalBinder()

    /**
     * Neither lateinit field is set in this class; if either is read before being assigned, an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var streamFetcher: StreamFetcher
    lateinit var mediaAnalytics: MediaAnalyticsReporter

    /**
     * Both are created in onCreate and released in onDestroy, so any use outside that span fails.
     */
    private lateinit var session: MediaSessionCompat
    private lateinit var player: AudioPlaybackController

    /**
     * These builders are reused for every state and metadata update, so a value set in one update
     * stays until a later update replaces it.
     */
    private val playbackStateBuilder = PlaybackStateCompat.Builder()
    private val metadataBuilder = MediaMetadataCompat.Builder()

    /**
     * Replaced on every play-from-id request and read by each later analytics report until the
     * next replacement.
     */
    private var linkReferrer: ArticleTrackingInfo? = null

    /**
     * Set to false when playback starts or resumes and true on pause.
     */
    private val playerUiVisible = MutableStateFlow(false)
    /**
     * Null means nothing is loaded; every binder flow except the UI-visibility and error flows is
     * mapped from this value.
     */
    private val currentMedia = MutableStateFlow<StreamData?>(null)
    /**
     * No replay and no buffer: an emit with no collector is dropped, and with collectors it
     * suspends until each has received the code.
     */
    private val errorEvents = MutableSharedFlow<Int>()

    private val playerEventListener = PlayerEventListener()

    /**
     * Also receives the notification's play, pause and stop PendingIntents, so those buttons go
     * through the same session callback as binder commands.
     */
    private val mediaButtonReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)?.let { event ->
                session.controller.dispatchMediaButtonEvent(event)
            }
        }
    }

    private val mediaSessionCallback = MediaSessionCallback()

    /**
     * Only reads flows and sends commands through the session controller; it never touches the
     * player directly.
     */
    inner class LocalBinder : android.os.Binder() {
        fun observePlayerUiVisible(): Flow<Boolean> {
            return playerUiVisible
        }

        fun shouldShowPlayerUi(): Flow<Boolean> {
            return currentMedia.map { it != null }
        }

        fun observeErrorEvents(): SharedFlow<Int> {
            return errorEvents
        }

        fun mediaTitle(): Flow<String?> {
            return currentMedia.map { it?.title }
        }

        fun isLive(): Flow<Boolean> {
            return currentMedia.map { it?.isLive ?: false }
        }

        // The bundle keys "source" and "linkReferrer" must match the keys read in
        // onPlayFromMediaId; the source is passed by enum name.
        fun playFromMediaId(id: String, source: ContentSource, checkLinkReferrer: ArticleTrackingInfo?) {
            val bundle = Bundle().apply {
                putString("source", source.name)
                if (checkLinkReferrer != null) {
                    putParcelable("linkReferrer", checkLinkReferrer)
                }
            }
            session.controller.transportControls.playFromMediaId(
                id,
                bundle
            )
        }

        // Play, pause and stop are ignored until a successful play-from-id has made the session
        // active, and again after onStop has deactivated it.
        fun play() {
            if (session.isActive) {
                session.controller.transportControls.play()
            }
        }

        fun pause() {
            if (session.isActive) {
                session.controller.transportControls.pause()
            }
        }

        fun stop() {
            if (session.isActive) {
                session.controller.transportControls.stop()
            }
        }

        fun mediaThumbnail(): Flow<Uri?> {
            return currentMedia.map { it?.thumbnailUrl?.parseUri() }
        }

        fun mediaId(): Flow<String?> {
            return currentMedia.map { it?.id }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * The player and session must exist before the receiver is registered, because a media button
     * forwards straight to the session.
     */
    override fun onCreate() {
        super.onCreate()
        player = AudioPlaybackController(this)

        session = MediaSessionCompat(this, "AudioPlayerService")
        // Starts in the stopped state, so the controller reports a state before any play request.
        session.setPlaybackState(playbackStateBuilder) { setStopped() }
        session.setCallback(mediaSessionCallback)
        session.setSessionActivity(null)

        // Registered as exported, so ACTION_MEDIA_BUTTON broadcasts sent from other processes can
        // also reach it.
        ContextCompat.registerReceiver(
            this,
            mediaButtonReceiver,
            IntentFilter(Intent.ACTION_MEDIA_BUTTON),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Removes the notification and unregisters the receiver before releasing the player and
     * session, so no late button press reaches a released session.
     */
    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        unregisterReceiver(mediaButtonReceiver)
        player.release()
        session.release()
        super.onDestroy()
    }

    /**
     * The channel is created before building on API 26 and later, where a notification must name
     * an existing channel.
     */
    fun buildNotification(isUpdate: Boolean = false): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelType.Audio.create(this)
        }

        // Compact-view indices 0 and 1 refer to the first two actions added below: play or pause,
        // then close.
        val mediaStyle = MediaStyle()
            .setMediaSession(session.sessionToken)
            .setShowActionsInCompactView(0, 1)
            .setShowCancelButton(true)
            .setCancelButtonIntent(createMediaButtonPendingIntent(PlaybackStateCompat.ACTION_STOP))

        val builder = NotificationCompat.Builder(this, NotificationChannelType.Audio.id)
            .setStyle(mediaStyle)
            .setSmallIcon(DrawableIds.ic_abc_logo)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val notificationBuilder = builder.applyMediaMetadata(isUpdate)

        // Every state other than paused, including a null state, shows the pause action. For a
        // live stream it shows the stop icon and label but still sends ACTION_PAUSE.
        val isPaused = session.controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED
        if (!isPaused) {
            val media = currentMedia.value
            notificationBuilder.addAction(createPauseAction(media != null && media.isLive))
        } else {
            notificationBuilder.addAction(createPlayAction())
        }
        notificationBuilder.addAction(createCloseAction())

        return notificationBuilder.build()
    }

    /**
     * With no session metadata, the failure is logged with the update flag and the builder comes
     * back unchanged, so the notification has no text or large icon.
     */
    private fun NotificationCompat.Builder.applyMediaMetadata(isUpdate: Boolean): NotificationCompat.Builder {
        val description = session.controller.metadata?.description
        if (description == null) {
            mediaAnalytics.logNotificationError(session.controller, isUpdate)
            return this
        }

        return this
            .setContentText(description.subtitle)
            .setLargeIcon(description.iconBitmap)
    }

    /**
     * Maps the three known exception types to their own error codes; any other exception becomes
     * an unknown error, and a null message becomes an empty one.
     */
    private suspend fun handlePlaybackError(exception: Exception) {
        when (exception) {
            is UnhandledSourceException -> reportUnsupportedSource()
            is MissingStreamUrlException -> reportMissingStreamUrl()
            is MissingUpstreamDataException -> reportMissingUpstream()
            else -> reportErrorMessage(exception.message.orEmpty())
        }
    }

    private fun createPauseAction(live: Boolean): NotificationCompat.Action {
        val iconId = if (live) DrawableIds.ic_stop else DrawableIds.ic_pause
        val label = if (live) StringResources.acc_stop_button else StringResources.acc_pause_button
        val intent = createMediaButtonPendingIntent(PlaybackStateCompat.ACTION_PAUSE)
        return NotificationCompat.Action(iconId, getString(label), intent)
    }

    private fun createPlayAction(): NotificationCompat.Action {
        val playIntent = createMediaButtonPendingIntent(PlaybackStateCompat.ACTION_PLAY)
        return NotificationCompat.Action(DrawableIds.ic_play, getString(StringResources.acc_play_button), playIntent)
    }

    /**
     * The key code is also the request code, so each action gets its own PendingIntent; with one
     * shared code the intents would compare equal and one extra would overwrite the others.
     */
    private fun createMediaButtonPendingIntent(action: Long): PendingIntent {
        val keyCode = PlaybackStateCompat.toKeyCode(action)
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        }
        return PendingIntent.getBroadcast(applicationContext, keyCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createCloseAction(): NotificationCompat.Action {
        val closeIntent = createMediaButtonPendingIntent(PlaybackStateCompat.ACTION_STOP)
        return NotificationCompat.Action(
            DrawableIds.ic_close, getString(StringResources.acc_close_player_button), closeIntent
        )
    }

    /**
     * Each report sets the session's error state first, then suspends to emit the same code to
     * binder observers.
     */
    private suspend fun reportMissingStreamUrl() {
        session.setPlaybackState(playbackStateBuilder) {
            setError(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "No stream URL found")
        }
        errorEvents.emit(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED)
    }

    private suspend fun reportMissingUpstream() {
        session.setPlaybackState(playbackStateBuilder) {
            setError(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "No upstream data received")
        }
        errorEvents.emit(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED)
    }

    private suspend fun reportErrorMessage(message: String) {
        session.setPlaybackState(playbackStateBuilder) {
            setError(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, message)
        }
        errorEvents.emit(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR)
    }

    private suspend fun reportUnsupportedSource() {
        session.setPlaybackState(playbackStateBuilder) {
            setError(PlaybackStateCompat.ERROR_CODE_NOT_SUPPORTED, "Source not supported")
        }
        errorEvents.emit(PlaybackStateCompat.ERROR_CODE_NOT_SUPPORTED)
    }

    /**
     * Uses the same notification ID as startForeground, so this replaces the foreground
     * notification instead of adding another.
     */
    private fun postNotification() {
        val notificationService = ContextCompat.getSystemService(this, NotificationManager::class.java)
        notificationService?.notify(77, buildNotification(true))
    }

    /**
     * Converts the controller's millisecond position to seconds for the event.
     */
    private fun reportPlayback(media: StreamData) {
        val event = media.toPlaybackEvent(player.playbackPosition.msToSeconds())
        mediaAnalytics.reportProgress(event, linkReferrer)
    }

    /**
     * Each handler launches on lifecycleScope inside repeatOnLifecycle(CREATED), so the work runs
     * only while the service is at least created.
     */
    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    session.setPlaybackState(playbackStateBuilder) {
                        setPlaying()
                        // While playing, the session offers pause and stop but not plain play.
                        setActions(
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                                    PlaybackStateCompat.ACTION_PAUSE or
                                    PlaybackStateCompat.ACTION_STOP
                        )
                    }
                    player.resume()
                    playerUiVisible.emit(false)
                    // An open event is reported only when media is loaded.
                    currentMedia.value?.let { media ->
                        val event = media.toPlaybackEvent(player.playbackPosition.msToSeconds())
                        mediaAnalytics.reportOpen(event, linkReferrer)
                    }
                    postNotification()
                }
            }
        }

        /**
         * A missing "source" key falls back to ContentSource.UNKNOWN.
         */
        override fun onPlayFromMediaId(mediaId: String, extras: Bundle) {
            val source = extras.getString("source")?.let { ContentSource.valueOf(it) }
                ?: ContentSource.UNKNOWN
            // The old referrer is kept so the outgoing media's progress is reported with its own
            // referrer after the field is overwritten.
            val previousReferrer = linkReferrer
            linkReferrer = BundleCompat.getParcelable(extras, "linkReferrer", ArticleTrackingInfo::class.java)
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    currentMedia.value?.let { current ->
                        mediaAnalytics.reportProgress(
                            current.toPlaybackEvent(player.playbackPosition.msToSeconds()),
                            previousReferrer
                        )
                    }
                    // On a fetch failure the error is reported and the block returns, leaving
                    // currentMedia and the notification as they were.
                    val mediaStream = try {
                        streamFetcher.fetchStreamFromSource(mediaId, source)
                    } catch (e: Exception) {
                        handlePlaybackError(e)
                        return@repeatOnLifecycle
                    }
                    val streamUrl = mediaStream.streamUrl
                    currentMedia.emit(mediaStream)
                    playerUiVisible.emit(false)
                    // The session must be active before the binder's play, pause and stop calls
                    // take effect.
                    session.isActive = true
                    session.setPlaybackState(playbackStateBuilder) {
                        setPlaying()
                        setActions(
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                                    PlaybackStateCompat.ACTION_PAUSE or
                                    PlaybackStateCompat.ACTION_STOP
                        )
                    }
                    session.setMetadata(mediaStream.getMediaMetadata(metadataBuilder))
                    // The service is started as a foreground service and then promoted at once; on
                    // API 29 and later the promotion declares the media-playback type.
                    ContextCompat.startForegroundService(
                        this@AudioPlayerService,
                        Intent(this@AudioPlayerService, AudioPlayerService::class.java)
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startForeground(
                            77,
                            buildNotification(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                        )
                    } else {
                        startForeground(77, buildNotification())
                    }
                    // The listener is attached before playback starts, so errors and stops from
                    // this stream come back to the session.
                    player.addListener(playerEventListener)
                    player.play(streamUrl)
                    player.resume()
                    // Reported after playback starts, using the controller's position at that
                    // moment.
                    mediaAnalytics.reportOpen(
                        mediaStream.toPlaybackEvent(player.playbackPosition.msToSeconds()),
                        linkReferrer
                    )
                }
            }
        }

        /**
         * While paused, the session offers play and stop but not pause.
         */
        override fun onPause() {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    session.setPlaybackState(playbackStateBuilder) {
                        setPaused()
                        setActions(
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                                    PlaybackStateCompat.ACTION_PLAY or
                                    PlaybackStateCompat.ACTION_STOP
                        )
                    }
                    player.pause()
                    // Marks the player UI visible, the reverse of the false emitted on play.
                    playerUiVisible.emit(true)
                    currentMedia.value?.let { reportPlayState(it) }
                    postNotification()
                }
            }
        }

        /**
         * A live stream only reports progress on pause, while other media report completion. For
         * example, pausing a podcast sends reportComplete with the position in seconds.
         */
        private fun reportPlayState(value: StreamData) {
            val event = value.toPlaybackEvent(player.playbackPosition.msToSeconds())
            if (value.isLive) {
                mediaAnalytics.reportProgress(event, linkReferrer)
            } else {
                mediaAnalytics.reportComplete(event, linkReferrer)
            }
        }

        /**
         * The stopped state and an inactive session come first, so binder commands are ignored
         * during teardown.
         */
        override fun onStop() {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    session.setPlaybackState(playbackStateBuilder) {
                        setStopped()
                        setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                    }
                    session.isActive = false
                    player.stopPlayback()
                    // The media is captured before currentMedia is cleared, so the final playback
                    // report still has the stream that stopped.
                    val stoppedMedia = currentMedia.value
                    currentMedia.emit(null)
                    stoppedMedia?.let { reportPlayback(it) }
                    // The notification is removed before stopSelf, so nothing remains posted after
                    // the service ends.
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
    }

    /**
     * Only errors and stops are acted on; the other callbacks do nothing.
     */
    private inner class PlayerEventListener : AudioPlaybackController.PlaybackListener {
        override fun onMetadataChanged(metadata: MediaMetadata) {
        }

        override fun onPlay(url: String) {
        }

        /**
         * Player errors reach the same error-state and error-event path as fetch failures.
         */
        override fun onError(url: String, error: ExoPlaybackException) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    handlePlaybackError(error)
                }
            }
        }

        override fun onStop(url: String) {
            // Goes through transport controls, so a stop from the player runs the same cleanup as
            // a user stop.
            session.controller.transportControls.stop()
        }

        override fun onPause(url: String) {
        }
    }

    companion object
}
