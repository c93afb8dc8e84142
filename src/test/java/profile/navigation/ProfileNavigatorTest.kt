/*
 * Builds a NavController on a plain Activity with a "start" navigator that opens nothing and the
 * ProfileNavigator, adds the profile routes, runs one navigation call, and returns the URI of the
 * activity intent it starts. The tests check the login page's host, path and query parameters;
 * that the return link given to login reaches AbcProfile's deep-link intent unchanged; that logout
 * carries the given id in "_sp"; and that manage puts the signed-in account's UID in "siteUID".
 * The shared Gigya account is logged out after every test so a session set by one test cannot
 * reach the next.
 */
package profile.navigation

import android.app.Activity
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import au.net.rentatia.profile.AbcProfile
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcData
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.session.SessionInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home graph's profile routes open the account pages, on the sign-in SDK as the application sets it up. */
@RunWith(RobolectricTestRunner::class)
class ProfileNavigatorTest {
    /**
     * The graph needs a start destination; this navigator only creates plain destinations, so
     * setting the graph starts no activity and the next started activity is always the profile
     * page.
     */
    @Navigator.Name("start")
    private class StartNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Every call builds a fresh activity and controller. The returned data throws
     * NullPointerException if the block starts no activity or the intent has no URI.
     */
    private fun navigate(block: NavController.() -> Unit): Uri {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val navController = NavController(activity)
        navController.navigatorProvider.addNavigator(StartNavigator())
        // Both navigators are registered before the graph is built, so addProfileRoutes can find
        // the profile navigator in the provider.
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
    fun loginRouteKeepsAnEscapedReturnLinkAsGiven() {
        val returnUri = Uri.parse("exampleapp://home/search?q=climate%20change")
        navigate { navigateToLogin(returnUri, "top_stories", null) }

        // The escaped space in the query would change if the link were decoded and re-encoded, so
        // equality with the same Uri shows it was passed on as given.
        assertEquals(returnUri, AbcProfile.getDeepLinkIntent()!!.data)
    }

    @Test
    fun logoutRouteCarriesTheSnowplowId() {
        val page = navigate { navigateToLogout(Uri.parse("exampleapp://home"), "settings", "sp-1") }

        assertEquals("/logout", page.path)
        // Only the prefix is checked: the id followed by a dot, with whatever comes after it left
        // open.
        assertTrue(page.getQueryParameter("_sp")!!.startsWith("sp-1."))
    }

    @After
    fun signOut() = Gigya.getInstance(AbcAccount::class.java).logout()

    @Test
    fun manageRouteOpensTheSettingsPageForTheSignedInUser() {
        Gigya.getInstance(AbcAccount::class.java).apply {
            // The session and account are set directly on the singleton, so the manage route sees
            // a signed-in user without any sign-in flow; the account's first field, "u1", is the
            // UID the page should carry.
            session = SessionInfo("secret", "token", 0L)
            account = AbcAccount("u1", "sig", 123L, Profile("reader@mail.example"), AbcData(null, "Sam", null, null))
        }

        val page = navigate { navigateToManage(Uri.parse("exampleapp://home"), "settings", null) }

        assertEquals("/settings", page.path)
        assertEquals("u1", page.getQueryParameter("siteUID"))
    }
}
