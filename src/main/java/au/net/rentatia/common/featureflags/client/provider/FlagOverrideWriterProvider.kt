/*
 * Exposes flag overrides through a ContentProvider that accepts only the path "flags": insert sets
 * an override, delete removes one, and query lists the current ones. Insert and delete pass the
 * caller check, the path check and the supplied key or value to FlagWriteValidator, which returns
 * a FlagWriteRequest. dispatch then applies that request to the override store on a background
 * coroutine and notifies observers of the URI. Query reads the overrides synchronously and keeps
 * only the keys of defined flags; update and getType do nothing.
 */
package au.net.rentatia.common.featureflags.client.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Binder
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.FlagColumn
import unnamed.FlagConfigProvider
import unnamed.FlagWriteRequest
import unnamed.FlagWriteValidator
import unnamed.VerifiedCaller

class FlagOverrideWriterProvider : ContentProvider() {

    companion object {
        private const val TAG = "FlagWriterProvider"
    }

    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Returns uri to mean the request was queued, or null for a Rejected request or a missing
     * store or context. The write happens later, so a non-null result does not mean it has
     * finished.
     */
    private fun dispatch(event: FlagWriteRequest, uri: Uri): Uri? {
        val overrideStore = FlagConfigProvider.getOverrideStore() ?: return null
        // The store is checked first, so a missing store also skips the rejection log.
        if (event is FlagWriteRequest.Rejected) {
            Log.w(TAG, "rejected: ${event.msg}")
            return null
        }
        val ctx = context ?: return null
        scope.launch(FlagConfigProvider.getDispatcherIO()) {
            when (event) {
                is FlagWriteRequest.SetBoolean -> overrideStore.setBoolean(event.key, event.value)
                is FlagWriteRequest.SetLong -> overrideStore.setLong(event.key, event.value)
                is FlagWriteRequest.SetDouble -> overrideStore.setDouble(event.key, event.value)
                is FlagWriteRequest.SetString -> overrideStore.setString(event.key, event.value)
                is FlagWriteRequest.Remove -> overrideStore.remove(event.key)
                is FlagWriteRequest.Rejected -> Unit
            }
            // Observers are notified only after the write, so a re-query sees the new value.
            ctx.contentResolver.notifyChange(uri, null)
        }
        return uri
    }

    /**
     * Matches exactly one segment, so .../flags passes and .../flags/x fails.
     */
    private fun isFlagsPath(uri: Uri) = uri.pathSegments == listOf("flags")

    private fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun isAllowed(context: Context): Boolean =
        isDebuggable(context) || VerifiedCaller(FlagConfigProvider.getTrustedSigners()).isVerified(context, Binder.getCallingUid())

    override fun onCreate(): Boolean {
        context?.let { if (isDebuggable(it)) Log.i(TAG, "signature verification bypassed (debuggable build)") }
        return true
    }

    /**
     * ContentValues.getAsString turns any stored value into text, so a Long 5 arrives as "5".
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val ctx = context ?: return null
        val event = FlagWriteValidator.validateInsert(
            isCallerAllowed = isAllowed(ctx),
            isFlagsPath = isFlagsPath(uri),
            flagKey = values?.getAsString(FlagColumn.KEY.columnName),
            flagValue = values?.getAsString(FlagColumn.VALUE.columnName),
            definedFlags = FlagConfigProvider.getConfigFlags(),
        )
        return dispatch(event, uri)
    }

    /**
     * The key comes from the first selection arg and the selection string is ignored. The result
     * is 1 whenever the removal is queued, even if no override existed.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val ctx = context ?: return 0
        val event = FlagWriteValidator.validateDelete(
            isCallerAllowed = isAllowed(ctx),
            isFlagsPath = isFlagsPath(uri),
            flagKey = selectionArgs?.firstOrNull(),
            definedFlags = FlagConfigProvider.getConfigFlags(),
        )
        return if (dispatch(event, uri) != null) 1 else 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    /**
     * Any failed check or missing dependency returns null rather than an empty cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val ctx = context ?: return null
        if (!isFlagsPath(uri)) return null
        if (!isAllowed(ctx)) return null
        val overrideReader = FlagConfigProvider.getOverrideReader() ?: return null
        val registeredKeys = FlagConfigProvider.getConfigFlags()
            ?.map { it.key }
            ?.toSet()
            ?: return null
        // runBlocking holds the calling thread until the overrides are loaded.
        val allOverrides = runBlocking { overrideReader.getOverrides() }
        // Stored overrides whose keys are no longer defined are hidden; for example, stored {a,
        // old} with defined {a} yields one row.
        val overrides = allOverrides.filterKeys { it in registeredKeys }
        // overrides.size is only the cursor's initial row capacity.
        val cursor = MatrixCursor(arrayOf(FlagColumn.KEY.columnName, FlagColumn.VALUE.columnName), overrides.size)
        overrides.forEach { (key, value) -> cursor.addRow(arrayOf(key, value)) }
        return cursor
    }
}
