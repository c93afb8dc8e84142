/*
 * Exercises the feature-flag content provider's write path through the content resolver. Before
 * each test the app's own package is given a signer, and two caller packages are installed under
 * their own uids, one with the app's signer and one with a different one. ShadowBinder then sets
 * which uid the provider sees as the caller. insert returns the flags uri when accepted and null
 * when refused, and overrides() reads back each row as a key and value.
 */
package au.net.rentatia.common.featureflags.client.provider

import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

@RunWith(RobolectricTestRunner::class)
class FlagOverrideWriterProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val flags = Uri.parse("content://android.AbcApplication.featureflags/flags")
    private val appSigner = Signature("0a0b0c0d")

    @Before
    fun signers() {
        val pm = shadowOf(context.packageManager)
        pm.getInternalMutablePackageInfo(context.packageName).signatures = arrayOf(appSigner)
        installCaller(pm, "au.net.rentatia.qa", 20001, appSigner)
        installCaller(pm, "com.example.other", 20002, Signature("01020304"))
    }

    private fun installCaller(pm: org.robolectric.shadows.ShadowPackageManager, name: String, uid: Int, signer: Signature) {
        pm.installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; this.uid = uid }
            signatures = arrayOf(signer)
        })
        // Maps the uid to the package, so the caller's package and signature can be looked up from
        // the calling uid.
        pm.setPackagesForUid(uid, name)
    }

    private fun insert(key: String, value: String) = context.contentResolver.insert(flags, ContentValues().apply {
        put("key", key)
        put("value", value)
    })

    private fun overrides(): Map<String, String>? = context.contentResolver.query(flags, null, null, null, null)?.use {
        // Column 0 is read as the key and column 1 as the value; the sequence ends at the first
        // failed moveToNext.
        generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }.toMap()
    }

    @Test
    fun aVerifiedCallerOverridesADefinedFlag() {
        ShadowBinder.setCallingUid(20001)
        assertEquals(flags, insert("android_future_news_enabled", "true"))
        val deadline = System.currentTimeMillis() + 5000
        // The stored override is polled for up to five seconds rather than read once.
        while (overrides().isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(mapOf("android_future_news_enabled" to "true"), overrides())
    }

    @Test
    fun unknownFlagsBadValuesAndOtherSignersAreRefused() {
        ShadowBinder.setCallingUid(20001)
        assertNull(insert("no_such_flag", "true"))
        assertNull(insert("android_future_news_enabled", "yes"))
        ShadowBinder.setCallingUid(20002)
        assertNull(insert("android_future_news_enabled", "true"))
        // The query is made while the calling uid is still 20002, and it gives no cursor at all,
        // so the result is null rather than an empty map.
        assertNull(overrides())
    }
}
