/*
 * Resolves a per-install identifier shared among a fixed set of related apps. getIdfv reads the id
 * from this app's private preferences. If only the default value is stored, it asks the other
 * listed apps' content providers for an id, skipping the provider that uriByApp maps to this
 * process's own package, and takes the first non-default id found. If none is found, it generates
 * a random UUID, then stores the result. A process-wide AtomicBoolean guards the provider lookup,
 * so a caller arriving while a lookup runs skips the query and generates an id instead.
 */
package au.net.rentatia.analytics.abcanalyticslibrary.idfv

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.util.Log
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The IDFV (ID For Vendor) is an identifier for device installs. It is shared among the
 * related apps listed below through their content providers.
 */
class IdfvProvider(private val context: Context) {

    /**
     * Package names of the apps that share the id; getByValue maps this process's package name
     * back to an entry.
     */
    enum class AppPackage(val value: String) {
        SAMPLE("au.net.rentatia.analytics.sample"),
        IVIEW("au.net.rentatia.iview"),
        IVIEW_INTERNATIONAL("au.net.rentatia.iviewinternational"),
        ABC("android.AbcApplication"),
        KIDSIVIEW("au.net.rentatia.kidsiview"),
        ABC_ME("au.net.rentatia.abcme"),
        TRIPLE_J("au.net.rentatia.triplej"),
        LISTEN("com.thisisaim.abcradio"),
        KIDS_LISTEN("au.net.rentatia.kidslisten");

        companion object {
            @JvmStatic
            fun getByValue(inValue: String): AppPackage? {
                // Scans every entry for an exact match and returns null when none matches, which
                // makes lookupContentIdfv return the default without querying.
                return values().find { it.value == inValue }
            }
        }
    }

    /**
     * Provider URIs queried for a shared id; each entry is paired with the AppPackage of the same
     * name in uriByApp.
     */
    enum class ContentUri(val value: String) {
        SAMPLE("content://au.net.rentatia.analytics.sample.provider/idfv"),
        IVIEW("content://au.net.rentatia.iview.provider/idfv"),
        IVIEW_INTERNATIONAL("content://au.net.rentatia.iviewinternational.provider/idfv"),
        ABC("content://android.AbcApplication.provider/idfv"),
        KIDSIVIEW("content://au.net.rentatia.kidsiview.provider/idfv"),
        ABC_ME("content://au.net.rentatia.abcme.provider/idfv"),
        TRIPLE_J("content://au.net.rentatia.triplej.provider/idfv"),
        LISTEN("content://com.thisisaim.abcradio.provider/idfv"),
        KIDS_LISTEN("content://au.net.rentatia.kidslisten.provider/idfv")
    }

    /**
     * Read only by providersExcluding, to find the calling app's own provider so that it is not
     * queried.
     */
    private val uriByApp = EnumMap<AppPackage, ContentUri>(AppPackage::class.java)

    /**
     * Every AppPackage gets a mapping here, so uriByApp[self] is non-null for any AppPackage
     * passed in.
     */
    init {
        uriByApp[AppPackage.SAMPLE] = ContentUri.SAMPLE
        uriByApp[AppPackage.IVIEW] = ContentUri.IVIEW
        uriByApp[AppPackage.IVIEW_INTERNATIONAL] = ContentUri.IVIEW_INTERNATIONAL
        uriByApp[AppPackage.ABC] = ContentUri.ABC
        uriByApp[AppPackage.KIDSIVIEW] = ContentUri.KIDSIVIEW
        uriByApp[AppPackage.ABC_ME] = ContentUri.ABC_ME
        uriByApp[AppPackage.TRIPLE_J] = ContentUri.TRIPLE_J
        uriByApp[AppPackage.LISTEN] = ContentUri.LISTEN
        uriByApp[AppPackage.KIDS_LISTEN] = ContentUri.KIDS_LISTEN
    }

    /**
     * Holds the stored id under key SP_ABC_IDFV; preferences are private to this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("ABC_ANALYTICS_SHARED_PREFERENCE", Context.MODE_PRIVATE)

    companion object {
        // Set while this process is querying other apps' providers, so a nested request does not query them again.
        private val lookupActive = AtomicBoolean(false)

        // A null id returns false.
        fun isAbcPackage(applicationId: String?): Boolean {
            if (applicationId == null) return false
            // An exact match against a listed package counts.
            if (AppPackage.getByValue(applicationId) != null) return true
            // Packages not listed in AppPackage still count if they sit under the au.net.rentatia.
            // prefix.
            return applicationId.startsWith("au.net.rentatia.")
        }
    }

    /**
     * @return The IDFV value
     */
    fun getIdfv(): String {
        var idfv: String = readStoredIdfv()
        // The default value means no id has been stored yet, so a lookup or generation is needed.
        if (idfv == "00000000-0000-0000-0000-000000000000") {
            // Only the caller that flips the flag from false to true queries providers; a
            // concurrent or nested caller leaves idfv at the default and falls through to
            // generation.
            if (lookupActive.compareAndSet(false, true)) {
                try {
                    idfv = lookupContentIdfv()
                } finally {
                    lookupActive.set(false)
                }
            }
            // Covers both a lookup that found nothing and a lookup that was skipped.
            if (idfv == "00000000-0000-0000-0000-000000000000") {
                idfv = generateUuid()
            }
            // Once stored, later calls return straight from preferences without any lookup.
            storeIdfv(idfv)
        }
        Log.i("abcidfv", idfv)
        return idfv
    }

    fun lookupContentIdfv(): String {
        // A package not listed in AppPackage never queries other apps and so always ends up
        // generating its own id.
        val selfPackage: AppPackage = AppPackage.getByValue(context.packageName)
            ?: return "00000000-0000-0000-0000-000000000000"

        var uuid: String = "00000000-0000-0000-0000-000000000000"
        // Return the first non-default id found in the other apps' providers, otherwise the default.
        providersExcluding(selfPackage).forEach {
            var cursor: Cursor? = null
            // Null projection, selection, arguments and sort order request every column and row in
            // the provider's default order.
            val proj: Array<String>? = null
            val where: String? = null
            val args: Array<String>? = null
            val sort: String? = null
            try {
                cursor = context.contentResolver.query(Uri.parse(it.value), proj, where, args, sort)
                // A null cursor or an empty result leaves uuid unchanged, so the loop moves on to
                // the next provider.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    // Only the first column of the first row is read.
                    uuid = cursor.getString(0)
                }
            } catch (e: SecurityException) {
                Log.e("SecurityException", e.message ?: "Check AndroidIDFV Content Provider Permission")
            } finally {
                cursor?.close()
            }
            // Returns on the first hit; the order of a HashSet is not defined, so when several
            // providers hold different ids, which one is returned is not fixed.
            if (uuid != "00000000-0000-0000-0000-000000000000") return uuid
        }
        return uuid
    }

    fun readStoredIdfv(): String {
        // The elvis covers a null stored under the key.
        return prefs.getString("SP_ABC_IDFV", "00000000-0000-0000-0000-000000000000") ?: "00000000-0000-0000-0000-000000000000"
    }

    fun providersExcluding(self: AppPackage): Set<ContentUri> {
        // Builds a fresh set on each call, so removing this app's URI leaves the enum untouched.
        val uris = ContentUri.values().toHashSet()
        uriByApp[self]?.let(uris::remove)
        return uris
    }

    fun generateUuid(): String {
        val idfv = UUID.randomUUID().toString()
        return idfv
    }

    fun storeIdfv(id: String) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // following readStoredIdfv in this process sees the new id.
        this.prefs.edit().putString("SP_ABC_IDFV", id).apply()
    }
}
