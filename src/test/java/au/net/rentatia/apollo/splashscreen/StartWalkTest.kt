/*
 * Walks a new user through the app on a 360 x 740 dp screen with native graphics, sending down and
 * up touch events at the on-screen centres of views or Compose nodes found by their text. Each
 * activity is launched from the intent the previous one recorded. On each screen checkLayout fails
 * on any shown clickable or text view that has zero size, or that lies outside the window with no
 * scrolling ancestor. texts gathers both Compose and view texts; it is used to wait for each home
 * tab's content and to report a missing touch target.
 */
package au.net.rentatia.apollo.splashscreen

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.navigation4.nodes
import app.settings.all
import app.settings.awaitMain
import app.settings.handOverAudioService
import app.settings.screenTexts
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.onboarding2.IntroductionActivity
import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity
import host.launch
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServers

/**
 * A new user on a 360 x 740 dp phone goes from the launcher through the introduction and onboarding to home's tabs,
 * by touches at the controls' places as the screen lays them out: on each screen no control or text is 0 px or off the
 * screen (unless a scrolling parent can bring it in), and each touch does what its control is for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aNewUserWalksFromTheLauncherToHomesTabs() {
        val app = RuntimeEnvironment.getApplication()
        // Setting up the startup provider runs the androidx.startup initializers declared in the
        // manifest before the first screen starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        handOverAudioService()
        // The first launch starts the launcher activity; the next line launches whatever it
        // started, which must be the introduction.
        var screen = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        screen = launch(shadowOf(screen).nextStartedActivity)
        assertTrue(screen is IntroductionActivity)
        checkLayout(screen)

        touch(screen, "Continue")
        screen = launch(shadowOf(screen).nextStartedActivity)
        assertTrue(screen is OnBoarding2Activity)
        val pager = screen.window.decorView.all().filterIsInstance<ViewPager2>().single()
        // Three Next touches move the pager from page 0 to page 3, each step checked against the
        // pager's current item; the last page is then checked and left by Continue.
        repeat(3) { page ->
            checkLayout(screen)
            touch(screen, "Next")
            assertEquals(page + 1, pager.currentItem)
        }
        checkLayout(screen)

        touch(screen, "Continue")
        val home = launch(shadowOf(screen).nextStartedActivity)
        assertTrue(home is HomeScreenActivity)
        // Each pair is a tab's label and a text that its content shows once loaded.
        for ((tab, shows) in listOf("Just In" to "Updated", "My Topics" to "Pick the topics", "Browse" to "LIVE STREAMS")) {
            touch(home, tab)
            awaitMain { texts(home).any { shows in it } }
            assertTrue(tab, texts(home).any { shows in it })
            checkLayout(home)
        }
    }

    /**
     * Compose texts come from screenTexts and view texts from shown TextViews, so a search finds
     * text in either kind of UI.
     */
    private fun texts(activity: Activity) = activity.window.decorView.let { root ->
        screenTexts(root) + root.all().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    }

    /** Each shown control or text has a size and lies in the window, or in a parent that scrolls it in. */
    private fun checkLayout(activity: Activity) {
        val root = activity.window.decorView
        // Only shown views that are clickable or have non-blank text are checked, which leaves out
        // containers that only lay things out.
        val faults = root.all().filter { it.isShown && (it.isClickable || (it as? TextView)?.text?.isNotBlank() == true) }
            .mapNotNull { view ->
                val name = "${view.javaClass.simpleName} ${(view as? TextView)?.text ?: view.contentDescription ?: ""} in ${activity.javaClass.simpleName}"
                when {
                    view.width == 0 || view.height == 0 -> "$name is ${view.width} x ${view.height} px"
                    // getGlobalVisibleRect returns false when no part of the view is visible in
                    // the window; such a view passes only when an ancestor can still scroll in
                    // some direction.
                    !view.getGlobalVisibleRect(Rect()) && !scrollsIn(view) -> "$name is off the screen"
                    else -> null
                }
            }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /**
     * The sequence walks up from the parent and stops at the first parent that is not a View, such
     * as the view root; an ancestor that can scroll either way on either axis counts.
     */
    private fun scrollsIn(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) || it.canScrollVertically(1) || it.canScrollVertically(-1) }

    /** Touches the centre of the shown view or Compose node that says [text], as a finger does. */
    private fun touch(activity: Activity, text: String) {
        val root = activity.window.decorView
        // A shown TextView with exactly this text is tried first, its centre being its window
        // location plus half its size: a 320 x 48 px view at (20, 600) is touched at (180, 624).
        // Otherwise the centre comes from the bounds of the first Compose node whose text list
        // holds the text; with neither, the error lists the screen's texts.
        val centre = root.all().firstOrNull { it.isShown && it is TextView && it.text.toString() == text }
            ?.let { view -> IntArray(2).also(view::getLocationInWindow).let { it[0] + view.width / 2f to it[1] + view.height / 2f } }
            ?: nodes(root).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?.boundsInWindow?.center?.let { it.x to it.y }
            ?: error("no \"$text\" in ${activity.javaClass.simpleName}: ${texts(activity)}")
        // Both events share this down time, as one gesture needs, while each takes the current
        // time as its event time.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, centre.first, centre.second, 0))
        }
        // Idling the main looper for one second lets the click's posted work and any started
        // activity run before the caller's next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
