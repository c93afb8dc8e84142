/*
 * Resolves a browsable VIEW intent for each link through the package manager, which Robolectric
 * fills from the manifest's intent filters. It compares the handling activity's class name with
 * the expected one. Most links go to HomeScreenActivity. The broadcaster article link and the app
 * article link go to DeepLinkActivity, and the profile link goes to AbcProfilesActivity.
 */
package au.net.rentatia.apollo.deeplink

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.profile.AbcProfilesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The system's part of opening links: it finds, from the manifest, the activity that takes each kind of link the
 * app handles, and lets the app ask for the permissions its screens request. */
@RunWith(RobolectricTestRunner::class)
class LinkResolutionTest {
    private val packageManager = RuntimeEnvironment.getApplication().packageManager

    @Test
    fun eachKindOfLinkReachesTheActivityThatHandlesIt() {
        val home = HomeScreenActivity::class.java.name
        // mapValues keeps these keys in this order, so when the assertion fails both maps print
        // side by side, link by link.
        val expected = linkedMapOf(
            "exampleapp://home/just_in" to home,
            "exampleapp://onboarding" to home,
            "portalapp://home/settings" to home,
            "https://links.example/app" to home,
            "https://news.example/home/top_stories" to home,
            "https://portal.example/home/topic/103104972" to home,
            "https://www.portal.example/news/2026-12-16/housing/102" to home,
            "https://www.news.example/news/elections/federal-election-2022" to home,
            "https://app.news.example/newsapp/elections/referendum/results" to home,
            "https://www.site.example/news/sport/score-centre/football" to home,
            "https://www.broadcaster.example/news/2024-05-31/housing-bill/102" to DeepLinkActivity::class.java.name,
            "abcapp://home/article?id=102" to DeepLinkActivity::class.java.name,
            "news://profile?from=login&UID=u1" to AbcProfilesActivity::class.java.name,
        )

        val resolved = expected.mapValues { (link, _) ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // MATCH_DEFAULT_ONLY limits matches to filters that also declare CATEGORY_DEFAULT. A
            // link that nothing resolves maps to null.
            packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name
        }

        assertEquals(expected, resolved)
    }

    @Test
    fun thePermissionsTheScreensAskForAreDeclared() {
        val app = RuntimeEnvironment.getApplication()
        // orEmpty covers a package info whose requestedPermissions array is null because nothing
        // is requested.
        val declared = packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()

        // containsAll allows any other permissions to be declared alongside these two.
        assertTrue(declared.toList().containsAll(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)))
    }
}
