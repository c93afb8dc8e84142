package host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import au.net.rentatia.apollo.media.AudioPlayerService
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServers

/**
 * The host that starts the app under Robolectric (README: the start command). It does what the system
 * does: the application comes up from the manifest, then the launcher activity, or the activity that
 * takes the intent given with -Dhost.intent=URI; each activity that one starts is brought up in turn.
 * It prints the text on screen and writes a screenshot to target/host/screen.png. The stand-in servers of
 * stubs/ answer on loopback from before the application starts until the end.
 * Surefire runs it only when named (-Dtest=AppHost): it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the system creates the manifest's start-up provider with the process; Robolectric leaves it to the host
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // the system connects the home screen to the audio service it binds; Robolectric needs the service given
        val audio = Intent(app, AudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            Robolectric.setupService(AudioPlayerService::class.java).onBind(audio))
        val intent = System.getProperty("host.intent")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = launch(intent)
        repeat(MAX_HOPS) {
            val next = shadowOf(app).nextStartedActivity ?: return@repeat
            activity = launch(next)
        }
        println("== ${activity.javaClass.name}")
        screenText(activity.window.decorView).forEach(::println)
        screenshot(activity.window.decorView, File("target/host/screen.png"))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun screenText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Compose lays out what changed when it draws, which Robolectric does not: it is asked to
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsText(semanticsOwner.unmergedRootSemanticsNode) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap(::semanticsText)

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    companion object {
        private const val MAX_HOPS = 5
        private var servers: StubServers? = null

        @JvmStatic
        @BeforeClass
        fun startServers() {
            servers = StubServers.start().apply { serveAwsOverTls() }
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            servers?.stop()
        }
    }
}

private val SETTLE: Duration = Duration.ofSeconds(3) // long enough for the splash animation to end

/** Brings up the activity that takes [intent], as the system does, and lets it settle. */
internal fun launch(intent: Intent): Activity {
    val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        ?: error("no activity takes $intent")
    val type = Class.forName(info.activityInfo.name).asSubclass(Activity::class.java)
    val activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get()
    shadowOf(Looper.getMainLooper()).idleFor(SETTLE)
    return activity
}
