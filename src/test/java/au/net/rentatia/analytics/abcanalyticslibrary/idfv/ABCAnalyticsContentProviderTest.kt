/*
 * Queries the app's idfv content provider, pretending to be different calling packages. Before
 * each test the app and two related packages get the same signature. A sibling signed that way
 * reads a UUID string, and both siblings read the same one. An unlisted package, a package with
 * another signature, or another path gets null. queryAs sets the calling package on the provider's
 * shadow so that the provider's checks see it.
 */
package au.net.rentatia.analytics.abcanalyticslibrary.idfv

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ABCAnalyticsContentProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val packages = shadowOf(context.packageManager)
    /**
     * The app and its siblings share this signature, while the lookalike package gets a different
     * one.
     */
    private val signed = Signature("0a0b")

    /**
     * Registers a package with the shadow package manager that carries exactly one signature.
     */
    private fun install(name: String, signature: Signature) = packages.installPackage(PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().apply { packageName = name }
        signatures = arrayOf(signature)
    })

    @Before
    fun signTheRelatedApps() {
        // The app's own package is already installed, so its package info is changed in place
        // rather than reinstalled.
        packages.getInternalMutablePackageInfo(context.packageName).signatures = arrayOf(signed)
        listOf("au.net.rentatia.iview", "au.net.rentatia.triplej").forEach { install(it, signed) }
    }

    private fun queryAs(caller: String, path: String = "idfv"): String? {
        val uri = Uri.parse("content://android.AbcApplication.provider/$path")
        // The provider registered for this authority then reports the given package as its caller.
        shadowOf(ShadowContentResolver.getProvider(uri)).setCallingPackage(caller)
        // A null cursor gives null; otherwise the first row's idfv column is read and the cursor
        // is closed.
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            cursor.getString(cursor.getColumnIndexOrThrow("idfv"))
        }
    }

    @Test
    fun aSiblingAppReadsTheSameIdfvEachTime() {
        val idfv = queryAs("au.net.rentatia.iview")!!
        // fromString throws when the value is not in UUID form, which fails the test.
        UUID.fromString(idfv)
        assertEquals(idfv, queryAs("au.net.rentatia.triplej"))
    }

    @Test
    fun otherAppsAndOtherPathsGetNothing() {
        assertNull(queryAs("com.example.other"))
        install("au.net.rentatia.lookalike", Signature("0c0d"))
        // Only the signature sets this package apart from the siblings.
        assertNull(queryAs("au.net.rentatia.lookalike"))
        assertNull(queryAs("au.net.rentatia.iview", path = "other"))
    }
}
