package app.navigation4

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.base.ApolloComponent
import app.settings.all
import app.settings.awaitMain
import app.settings.handOverAudioService
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Turns the remote config [flags] on over the application's defaults (home reads them as it builds its graph and
 * screens), then starts home, once onboarded, with [intent] as the system delivers it. */
internal fun startHome(intent: Intent?, vararg flags: String): HomeScreenActivity {
    val app = RuntimeEnvironment.getApplication() as ApolloApplication
    val component = app.generatedComponent() as ApolloComponent
    component.onboardingPrefs.setComplete(true)
    val config = component.firebaseRemoteConfig
    awaitMain { config.getString("android_main_menu_config").isNotEmpty() }
    config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + flags.associateWith { "true" })
    awaitMain { flags.all(config::getBoolean) }
    handOverAudioService()
    return Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().also { started = it }.get()
}

private var started: ActivityController<HomeScreenActivity>? = null

/** Closes the home that [startHome] started and runs out its frames. Compose's main-thread dispatcher outlives a test:
 * a frame or task it still waits for when the test ends is dropped with the looper's queue, and the next test in the
 * JVM then neither recomposes nor runs effects (a settings link's section stays on the hub). */
internal fun closeHome() {
    started?.pause()?.stop()?.destroy()
    started = null
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}

/** Opens [link] in home with [flag] on, and returns the URL that the opened page's web view loads. */
internal fun webPageOfLink(flag: String, link: String): String? {
    val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse(link)), flag)
    var loaded: String? = null
    awaitMain {
        loaded = home.window.decorView.all().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
        loaded != null
    }
    return loaded
}

/** The merged semantics nodes of the Compose roots in [view], laid out first. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun nodes(view: View): List<SemanticsNode> = view.all().filterIsInstance<ViewRootForTest>()
    .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

private fun SemanticsNode.says(text: String) =
    (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        .any { text in it }

/** Waits until a node in [view] that says [text] can be tapped, and taps it. */
internal fun tap(view: () -> View?, text: String) {
    var node: SemanticsNode? = null
    awaitMain {
        node = view()?.let(::nodes)?.firstOrNull { it.says(text) && SemanticsActions.OnClick in it.config }
        node != null
    }
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Waits until [view] holds a text field, and types [text] into it. */
internal fun type(view: () -> View?, text: String) {
    var field: SemanticsNode? = null
    awaitMain {
        field = view()?.let(::nodes)?.firstOrNull { SemanticsActions.SetText in it.config }
        field != null
    }
    field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}
