/*
 * Defines a navigation argument type for plain strings that accepts a route value only if it is
 * one of a fixed set of host names and throws otherwise; in a Bundle the value is stored as an
 * ordinary string.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.NavType

class AllowedHostArgType : NavType<String>(isNullableAllowed = false) {

    override fun get(bundle: Bundle, key: String): String = bundle.getString(key)
        ?: throw IllegalArgumentException("Required value was null.")

    override fun put(bundle: Bundle, key: String, value: String) {
        bundle.putString(key, value)
    }

    override fun parseValue(value: String): String {
        val allowedHosts = listOf(
            "site.example",
            "www.site.example",
            "app.site.example",
            "m.site.example"
        )
        return if (allowedHosts.contains(value.lowercase())) {
            value
        } else {
            throw IllegalArgumentException("Error parsing value: $value")
        }
    }
}
