package app.analytics2

import android.app.Application
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat

/**
 * Fits custom events to Firebase Analytics' rules: names and parameter keys of at most 40 letters,
 * digits and underscores, values of at most 100 characters.
 */
object BundleParamMapper {
    private val invalid = Regex("[^A-Za-z0-9_]")

    fun mapEventName(eventName: String): String = eventName.replace(invalid, "_").take(40)

    fun normalizeParams(parameters: Map<String, String>): Map<String, String> =
        parameters.entries.associate { (key, value) -> mapEventName(key) to value.take(100) }

    fun toBundle(parameters: Map<String, String>): Bundle =
        Bundle().apply { parameters.forEach { (key, value) -> putString(key, value) } }

    /**
     * The app's version name and code, sent with every event.
     */
    fun defaultParams(application: Application): Map<String, Any?> {
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        return mapOf(
            "app_version" to info.versionName,
            "app_version_code" to PackageInfoCompat.getLongVersionCode(info).toInt()
        )
    }
}
