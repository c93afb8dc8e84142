/*
 * A non-nullable navigation argument type for a list of strings. It is parsed from comma-separated
 * text and stored in a Bundle as a string ArrayList. For example, a,,b gives three items with an
 * empty middle one.
 */
package news.article

import android.os.Bundle
import androidx.navigation.NavType

internal class StringListNavArgType : NavType<List<String>>(false) {

    override fun get(bundle: Bundle, key: String): List<String> =
        bundle.getStringArrayList(key) ?: emptyList()

    override fun parseValue(value: String): List<String> = value.split(",")

    override fun put(bundle: Bundle, key: String, value: List<String>) {
        bundle.putStringArrayList(key, ArrayList(value))
    }
}
