package app.settings

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import app.source.ContentSource
import au.net.rentatia.apollo.push.firebase.ApolloMessagingService
import au.net.rentatia.apollo.media.AudioPlayerService
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTransportControls
import stubserver.StubServers

/** A page's view-model as the settings graphs get it: from the component's view-model map. */
internal fun <T> ApolloComponent.viewModel(type: Class<T>): T =
    type.cast(ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap.getValue(type).get())

/** Runs the main thread, a frame's time at a time, until [done] or 20 s have passed. */
internal fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** The service that [handOverAudioService] last handed over. */
internal var handedOverAudioService: AudioPlayerService? = null

/** The system's part of binding the audio service, as the screens' players do: it hands over a running service's binder. */
internal fun handOverAudioService(): AudioPlayerService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.setupService(AudioPlayerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
        service.onBind(Intent(app, AudioPlayerService::class.java)))
    handedOverAudioService = service
    return service
}

private fun sessionCallback(service: AudioPlayerService) = AudioPlayerService::class.java.getDeclaredField("mediaSessionCallback")
    .apply { isAccessible = true }.get(service) as MediaSessionCompat.Callback

/**
 * Plays [id] as LocalBinder.playFromMediaId asks the service's session to: Robolectric's media session hands
 * transport controls to no callback, so the service's session callback gets the extras that the binder sends.
 */
internal fun play(service: AudioPlayerService, id: String, source: ContentSource) {
    sessionCallback(service).onPlayFromMediaId(id, Bundle().apply { putString("source", source.name) })
}

/**
 * The system's part of a session controller's playFromMediaId (as LocalBinder.playFromMediaId asks it), for a test
 * that taps a player of a screen: it hands the call, with the binder's extras, to the session callback of the service
 * that [handOverAudioService] handed over.
 */
@Implements(MediaController.TransportControls::class)
class SessionTransportControls : ShadowTransportControls() {
    @Implementation
    fun playFromMediaId(mediaId: String, extras: Bundle?) {
        handedOverAudioService?.let { sessionCallback(it).onPlayFromMediaId(mediaId, extras ?: Bundle()) }
    }
}

/** The view and all the views under it. */
internal fun View.all(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** The texts on screen; Compose lays out what changed (a lazy list's rows too) when it draws, which Robolectric does not, so it is asked to. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun screenTexts(view: View): List<String> = when (view) {
    is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Remote config offers [value] under [key], over the application's own defaults once they are set. */
internal fun ApolloComponent.offerConfig(key: String, value: String) {
    val config = firebaseRemoteConfig
    awaitMain { config.getString("android_main_menu_config").isNotEmpty() }
    config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + (key to value))
    awaitMain { config.getString(key) == value }
}

/** The device registers with SNS at the stand-in [servers], as the system hands the messaging service its token. */
internal fun ApolloComponent.registerForPush(servers: StubServers) {
    servers.serveAwsOverTls()
    Robolectric.buildService(ApolloMessagingService::class.java).create().get().onNewToken("fcm-token")
    awaitMain { appPreferences.snsEndpointArn.isNotEmpty() }
}
