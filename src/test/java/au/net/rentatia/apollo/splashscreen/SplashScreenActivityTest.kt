/*
 * Launches the splash activity, gives it window focus and advances the main looper by three
 * seconds. It then checks which activity was started and that the splash is finishing: the
 * introduction on a first launch, or home once the onboarding prefs are marked complete.
 */
package au.net.rentatia.apollo.splashscreen

import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.onboarding2.IntroductionActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The launcher shows its animation, then opens the introduction or, once onboarded, home. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    private fun launchAndWait(): SplashScreenActivity {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The activity receives focus as it would once shown, and the looper then runs three
        // seconds of posted work, which is long enough for the splash to move on in these tests.
        controller.windowFocusChanged(true)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        return controller.get()
    }

    @Test
    fun aFirstLaunchOpensTheIntroduction() {
        val splash = launchAndWait()

        assertEquals(IntroductionActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLaunchAfterOnboardingOpensHome() {
        ((RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent)
            .onboardingPrefs.setComplete(true)

        val splash = launchAndWait()

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
