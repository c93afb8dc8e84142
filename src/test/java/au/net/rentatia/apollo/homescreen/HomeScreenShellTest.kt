package au.net.rentatia.apollo.homescreen

import app.settings.handOverAudioService
import au.net.rentatia.apollo.onboarding2.IntroductionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Starts home as the system does, which hands its audio player binding the service's binder. */
internal fun startHome(): HomeScreenActivity {
    handOverAudioService()
    return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
}

/** Job 4: home, opened by a user who has not been onboarded, sends them to the introduction and closes. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenShellTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aUserWhoHasNotBeenOnboardedIsSentToTheIntroduction() {
        val home = startHome()

        assertEquals(IntroductionActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertTrue(home.isFinishing)
    }
}
