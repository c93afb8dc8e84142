/*
 * Runs the onboarding screens under Robolectric against stub servers. The introduction's button
 * starts the onboarding pager activity and finishes. The pager's four pages lead from login
 * through notifications to a completion page, whose button marks onboarding complete and opens
 * home. A notification topic the user turns off stays off after the activity pauses and resumes.
 * The assertions read shared state from the application's generated component: its onboarding
 * prefs and its topic manager.
 */
package au.net.rentatia.apollo.onboarding2

import android.Manifest.permission.POST_NOTIFICATIONS
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.databinding.IntroductionBinding
import app.base.ApolloComponent
import app.hilt.NotificationsOnboardingFragment
import app.navigation4.tap
import app.settings.awaitMain
import app.settings.registerForPush
import app.resources.ViewIds
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import hilt.fragment.OnboardingLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServers

/** The introduction opens the onboarding pager, whose last step completes onboarding. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theIntroductionOpensTheOnboardingPagerAndCloses() {
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<IntroductionBinding>(intro.findViewById(ViewIds.intro_action_button))!!
        // Putting both ids into one Pair lets a single assertion check that the binding's title
        // and subtitle views carry the introduction's title and subtitle ids.
        assertEquals(ViewIds.introduction_intro_title to ViewIds.introduction_intro_subtitle, binding.titleText.id to binding.subtitleText.id)

        intro.findViewById<Button>(ViewIds.intro_action_button).performClick()

        assertEquals(OnBoarding2Activity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun thePagerLeadsFromLoginThroughNotificationsToCompletion() {
        val prefs = ((RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent).onboardingPrefs
        val activity = Robolectric.buildActivity(OnBoarding2Activity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(ViewIds.pager)
        // Idling the main looper lets the pager attach its first page fragment before the item
        // count and the fragment are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(4, pager.adapter?.itemCount)
        assertTrue(activity.supportFragmentManager.fragments.single() is OnboardingLoginFragment)

        // Without the notifications permission the step asks for it.
        pager.setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        // The fragment for page 2 holds the notifications step in its own child fragment manager,
        // so the check below looks one level down.
        val notifications = activity.supportFragmentManager.fragments.last()
        assertTrue(notifications.childFragmentManager.fragments.single() is NotificationsOnboardingFragment)

        pager.setCurrentItem(3, false)
        ShadowLooper.idleMainLooper()
        // The prefs are not yet complete at this point, which shows that completion comes from the
        // action button's click and not from reaching the last page.
        assertFalse(prefs.isComplete())
        activity.findViewById<Button>(ViewIds.actionButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(prefs.isComplete())
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSurfacedTopicTurnedOffStaysOffWhenTheUserReturns() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // Registration against the stub servers and the granted notification permission both come
        // before the activity starts, so the notifications step lists topics instead of asking for
        // the permission.
        component.registerForPush(servers)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(OnBoarding2Activity::class.java).setup()
        // The lambda reads the subscription afresh on each call, so awaitMain polls the topic
        // manager's current state.
        val national = { component.notificationTopicManager.isSubscribed("national") }
        // With the permission the step lists the topics and subscribes the surfaced ones.
        controller.get().findViewById<ViewPager2>(ViewIds.pager).setCurrentItem(2, false)
        awaitMain { national() }
        assertTrue(national())
        // Tapping the Breaking news row turns the national topic off; the test waits until the
        // manager reports it unsubscribed.
        tap({ controller.get().window.decorView }, "Breaking news")
        awaitMain { !national() }
        // The user leaves the app and comes back.
        controller.pause().resume()
        // The wait gives a resubscription on resume the chance to happen, and the assertion that
        // follows expects that it does not.
        awaitMain { national() }
        assertFalse(national())
    }
}
