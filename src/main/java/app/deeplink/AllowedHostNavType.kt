/*
 * Declares a Navigation argument type for the host part of article deep links, accepting only a
 * fixed set of hosts and storing the value as a plain bundle string.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavType
import java.util.Locale

class AllowedHostNavType : NavType<String>(false) {

    override fun get(bundle: Bundle, key: String): String =
        bundle.getString(key) ?: throw IllegalArgumentException("Required value was null.")

    override fun parseValue(value: String): String =
        if (value.lowercase(Locale.ROOT) in listOf(
                "portal.example",
                "www.portal.example",
                "app.portal.example",
                "m.portal.example",
            )
        ) {
            value
        } else {
            throw IllegalArgumentException()
        }


    override fun put(bundle: Bundle, key: String, value: String) =
        bundle.putString(key, value)
}
