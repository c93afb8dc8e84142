/*
 * Passes a list of strings through navigation, parsing comma-separated text and storing the list
 * as a bundle string ArrayList.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavType

class StringListNavType : NavType<List<String>>(false) {
    override fun get(bundle: Bundle, key: String): List<String> =
        bundle.getStringArrayList(key) ?: emptyList()

    override fun parseValue(value: String): List<String> =
        value.split(",")

    override fun put(bundle: Bundle, key: String, value: List<String>) =
        bundle.putStringArrayList(key, ArrayList(value))
}
