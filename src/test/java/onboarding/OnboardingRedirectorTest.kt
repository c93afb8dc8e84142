/*
 * Checks what OnboardingRedirector.redirect does with a host activity and a NavController: while
 * onboarding is unfinished it starts the introduction's activity and finishes the host, and once
 * the prefs mark it complete it starts nothing and leaves the host open. Each test gets a resumed
 * ComponentActivity, prefs backed by that activity's shared preferences, and a two-route activity
 * graph whose intro route names Activity, so the started intent can be matched by class name.
 */
package onboarding

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import androidx.navigation.activity
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingRedirectorTest {
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val prefs = OnboardingPrefs(host.getSharedPreferences("onboarding-redirect-test", Context.MODE_PRIVATE))

    // The home graph's start and the introduction's route, as the home shell registers them.
    private val navController = NavController(host).apply {
        graph = createGraph(startDestination = "home") {
            activity("home") { activityClass = ComponentActivity::class }
            activity("onboarding/intro") { activityClass = Activity::class }
        }
        // Setting the graph navigates to "home", which starts an activity of its own; draining
        // that intent here leaves nextStartedActivity holding only what redirect starts, which is
        // what lets the second test expect null.
        shadowOf(host).nextStartedActivity // the start destination's own start
    }

    @Test
    fun anUnfinishedOnboardingSendsTheUserToTheIntroductionAndClosesHome() {
        OnboardingRedirector(prefs).redirect(host, navController)

        // The intro route is the only destination declared with Activity (home uses
        // ComponentActivity), so a matching class name shows redirect navigated to
        // "onboarding/intro".
        assertEquals(Activity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertTrue(host.isFinishing)
    }

    @Test
    fun aFinishedOnboardingLeavesHomeWhereItIs() {
        // Marking onboarding complete before the call is the only difference from the first test.
        prefs.setComplete(true)

        OnboardingRedirector(prefs).redirect(host, navController)

        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(host.isFinishing)
    }
}
