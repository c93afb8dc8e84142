/*
 * Navigation argument type for a deep link host, stored and read as a plain Bundle string, whose
 * parsing accepts only a fixed list of hosts compared case-insensitively.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavType
import timber.log.Timber

class HostArgumentType() : NavType<String>(
    false
) {

    override fun get(bundle: Bundle, key: String): String {
        // Throws if the key is absent or holds null, since this type disallows null.
        return requireNotNull(bundle.getString(key))
    }

    override fun parseValue(value: String): String {
        val availableHosts = listOf(
            "site.example",
            "www.site.example",
            "app.site.example",
            "www.app.site.example"
        )
        if (!availableHosts.contains(value.lowercase())) {
            Timber.d("${value} does not exist in accepted hosts.")
            throw (IllegalArgumentException())
        }
        return value
    }

    override fun put(bundle: Bundle, key: String, value: String) {
        bundle.putString(key, value)
    }
}
