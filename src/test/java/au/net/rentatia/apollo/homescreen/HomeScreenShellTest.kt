/*
 * Tests how HomeScreenActivity routes a user before it shows its feed. startHome is internal, so
 * other tests in the module can start home the same way. Each test builds home through Robolectric
 * and reads the activities it started from its shadow. Tests that need the feed first mark
 * onboarding complete and wait until remote config holds its main menu value.
 */
package au.net.rentatia.apollo.homescreen

import analytics2.LaunchSource
import android.net.Uri
import app.base.ApolloComponent
import app.settings.awaitMain
import app.settings.handOverAudioService
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.deeplink.DeepLinkActivity
import au.net.rentatia.apollo.onboarding2.IntroductionActivity
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcData
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.session.SessionInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Starts home as the system does, which hands its audio player binding the service's binder. */
internal fun startHome(): HomeScreenActivity {
    handOverAudioService()
    // setup() runs the activity up to resumed, so any redirect home makes while starting is
    // already queued when this returns.
    return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
}

/** Home, opened by a user who has not been onboarded, sends them to the introduction and closes; opened by a
 *  signed-in user whose consent is out of date, it opens the sign-in service's consent page. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenShellTest {
    /**
     * The server starts in the field initializer; JUnit creates a new instance for each test, so
     * each test gets its own server.
     */
    private val servers = StubServers.start()

    private val gigya = Gigya.getInstance(AbcAccount::class.java)

    @After
    fun stop() {
        servers.stop()
        // Logging out clears the session and account that the consent test set, so they do not
        // reach the next test.
        gigya.logout()
    }

    @Test
    fun aUserWhoHasNotBeenOnboardedIsSentToTheIntroduction() {
        val home = startHome()

        assertEquals(IntroductionActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // isFinishing shows that home closed itself instead of staying beneath the introduction.
        assertTrue(home.isFinishing)
    }

    @Test
    fun aSignedInUserWhoseConsentIsOutOfDateIsAskedToConsentAgain() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        component.onboardingPrefs.setComplete(true)
        // Remote config's defaults load in the background, so the test waits for the menu value
        // before starting home.
        awaitMain { component.firebaseRemoteConfig.getString("android_main_menu_config").isNotEmpty() }
        gigya.session = SessionInfo("secret", "token", -1L)
        gigya.account = AbcAccount("u1", "sig", 123L, Profile("reader@mail.example"), AbcData(null, "Sam", null, null))
        gigya.setConsentOutOfDate(true)

        val home = startHome()
        // The consent page opens asynchronously; peeking waits for the Intent without taking it
        // off the queue.
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }

        // The consent URL carries the account's UID, u1, and top_stories as its source.
        val page = shadowOf(home).nextStartedActivity.data!!
        assertEquals("/reconsent", page.path)
        assertEquals("u1", page.getQueryParameter("siteUID"))
        assertEquals("top_stories", page.getQueryParameter("source"))
    }

    @Test
    fun aStoryLinkThatTheGraphDoesNotHoldIsHandedOnOnce() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        component.onboardingPrefs.setComplete(true)
        awaitMain { component.firebaseRemoteConfig.getString("android_main_menu_config").isNotEmpty() }
        handOverAudioService()
        val link = Uri.parse("https://www.broadcaster.example/news/2024-05-31/housing-bill/102")

        // The link travels in the Intent built by createIntent, with NOTIFICATION as its launch
        // source.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java,
            HomeScreenActivity.createIntent(app, link, LaunchSource.NOTIFICATION)).setup().get()

        // generateSequence drains every Intent home started until nextStartedActivity returns
        // null, so a second DeepLinkActivity start would be counted and fail the check.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        assertEquals(started.toString(), 1, started.count { it.component?.className == DeepLinkActivity::class.java.name })
    }
}
