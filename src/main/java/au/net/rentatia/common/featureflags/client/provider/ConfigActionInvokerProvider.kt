/*
 * Exposes a ContentProvider whose only working entry point is call(), which lets an allowed caller
 * start a named config action. The query, insert, update, delete and getType overrides do nothing
 * and return null or 0. call() checks the caller, then fetches the actions and the store from
 * ConfigProvider. It then parses optional string parameters and launches the action on a
 * background coroutine.
 */
package au.net.rentatia.common.featureflags.client.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.ConfigProvider
import unnamed.VerifiedCaller

class ConfigActionInvokerProvider : ContentProvider() {

    companion object {
        private const val TAG = "ConfigActionInvokerProv"
    }

    /**
     * SupervisorJob keeps one failed action from cancelling the scope, so later calls can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    // Caller must pass signature verification, or this app must be a debug build.
    private fun isCallerAllowed(context: Context): Boolean =
        isDebuggable(context) || VerifiedCaller(ConfigProvider.getTrustedSigners()).isVerified(context, Binder.getCallingUid())

    /**
     * Always returns null, so the caller cannot tell a rejected call from an accepted one, and the
     * action runs after call() returns.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val context = context ?: return null

        if (!isCallerAllowed(context)) return null

        val actions = ConfigProvider.getConfigActions() ?: return null
        val configStore = ConfigProvider.getConfigStore() ?: return null

        val knownKeys = actions.map { it.key() }.toSet()
        // The method name must match an action key; an unknown name is dropped without logging.
        if (method !in knownKeys) return null

        // Each value is read with getString, so {"a":1} gives "a" to "1"; malformed JSON still
        // runs the action with an empty map.
        val params = extras?.getString("params")?.let { json ->
            try {
                val paramsObject = JSONObject(json)
                paramsObject.keys().asSequence().associateWith { paramsObject.getString(it) }
            } catch (e: JSONException) {
                Log.w(TAG, "Failed to parse action params JSON", e)
                emptyMap()
            }
        } ?: emptyMap()

        // The action is started here and not awaited; its outcome is not reported to the caller.
        scope.launch(ConfigProvider.getDispatcherIO()) {
            configStore.invokeAction(method, params)
        }

        return null
    }

    override fun onCreate(): Boolean {
        // Only logs; returning true marks the provider as loaded.
        context?.let { if (isDebuggable(it)) Log.i(TAG, "signature verification bypassed (debuggable build)") }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
