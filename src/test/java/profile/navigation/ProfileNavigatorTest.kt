package profile.navigation

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import au.net.rentatia.profile.AbcProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileNavigatorTest {
    @Navigator.Name("start")
    private class StartNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun navigate(block: NavController.() -> Unit): Uri {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AbcProfile.initSdk(activity, AbcProfile.Environment.PRODUCTION, "test-key", "news")
        val navController = NavController(activity)
        navController.navigatorProvider.addNavigator(StartNavigator())
        navController.navigatorProvider.addNavigator(ProfileNavigator(activity))
        navController.graph = navController.createGraph(startDestination = "start") {
            destination(NavDestinationBuilder(provider.getNavigator(StartNavigator::class.java), "start"))
            addProfileRoutes()
        }
        navController.block()
        return shadowOf(activity).nextStartedActivity.data!!
    }

    @Test
    fun loginRouteOpensTheAccountLoginPageAndKeepsTheReturnLink() {
        val page = navigate { navigateToLogin(Uri.parse("exampleapp://home/top_stories"), "top_stories", null) }

        assertEquals("account.newsportal.example", page.host)
        assertEquals("/login", page.path)
        assertEquals("news", page.getQueryParameter("app"))
        assertEquals("top_stories", page.getQueryParameter("source"))
    }

    @Test
    fun logoutRouteCarriesTheSnowplowId() {
        val page = navigate { navigateToLogout(Uri.parse("exampleapp://home"), "settings", "sp-1") }

        assertEquals("/logout", page.path)
        assertTrue(page.getQueryParameter("_sp")!!.startsWith("sp-1."))
    }
}
