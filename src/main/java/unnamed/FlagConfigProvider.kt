package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.resources.Xml
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.xmlpull.v1.XmlPullParser

/**
 * What FlagOverrideWriterProvider works on, registered by the application at start: the flags
 * the app defines (the keys of its remote-config defaults, typed by their default values), the
 * store of their overrides, and the signers it trusts (those of the app itself).
 */
@SuppressLint("StaticFieldLeak")
object FlagConfigProvider {

    /** A flag the app defines; its default gives the type of the values it takes. */
    data class Flag(val key: String, val defaultValue: Any)

    /** The overrides of the flags, kept in the app's preferences as strings by flag key. */
    class OverrideStore(private val prefs: SharedPreferences) {
        fun setBoolean(key: String, value: Boolean) = set(key, value.toString())
        fun setLong(key: String, value: Long) = set(key, value.toString())
        fun setDouble(key: String, value: Double) = set(key, value.toString())
        fun setString(key: String, value: String) = set(key, value)
        fun remove(key: String) = prefs.edit().remove(key).commit()
        fun getOverrides(): Map<String, String> = prefs.all.mapValues { it.value.toString() }

        private fun set(key: String, value: String) = prefs.edit().putString(key, value).commit()
    }

    private var context: Context? = null
    private var flags: List<Flag>? = null
    private var store: OverrideStore? = null

    fun register(context: Context) {
        val appContext = context.applicationContext
        this.context = appContext
        flags = readDefaults(appContext)
        store = OverrideStore(appContext.getSharedPreferences("feature_flag_overrides", Context.MODE_PRIVATE))
    }

    fun getConfigFlags(): List<Flag>? = flags

    fun getOverrideStore(): OverrideStore? = store

    fun getOverrideReader(): OverrideStore? = store

    fun getTrustedSigners(): Set<String> =
        context?.let { VerifiedCaller.signersOf(it, it.packageName) }.orEmpty()

    fun getDispatcherIO(): CoroutineDispatcher = Dispatchers.IO

    /** The key and value entries of res/xml/remote_config_defaults. */
    private fun readDefaults(context: Context): List<Flag> {
        val parser = context.resources.getXml(Xml.remote_config_defaults)
        val flags = mutableListOf<Flag>()
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { flags += Flag(it, typed(parser.text.trim())) }
                }
            }
        }
        parser.close()
        return flags
    }

    private fun typed(value: String): Any =
        value.toBooleanStrictOrNull() ?: value.toLongOrNull() ?: value.toDoubleOrNull() ?: value
}
