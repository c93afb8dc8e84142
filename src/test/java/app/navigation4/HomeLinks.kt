package app.navigation4

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.base.ApolloComponent
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.media.AudioPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
        Robolectric.setupService(AudioPlayerService::class.java).onBind(Intent(app, AudioPlayerService::class.java)))
    return Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().get()
}

internal fun View.all(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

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
