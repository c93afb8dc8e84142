/*
 * Base for analytics event arguments. Each event keeps its own value bundle and a set of allowed
 * keys, and toBundle lays that bundle over the common AppConfig params.
 */
package analytics.events

import android.os.Bundle
import app.analytics3.Attribute
import app.analytics3.AttributeType

abstract class NavArgs {

    val bundle: Bundle = Bundle()

    private val keys: MutableSet<Attribute> = mutableSetOf()

    fun addKey(key: Attribute): Boolean {
        return keys.add(key)
    }

    fun addKeys(vararg keys: Attribute) {
        for (key in keys) {
            addKey(key)
        }
    }

    fun putAll(bundle: Bundle) {
        this.bundle.putAll(bundle)
    }

    fun put(key: Attribute, value: String) {
        // Throws a plain Throwable for any key not registered through addKey or addKeys, and for
        // any key whose type is not String.
        if (!keys.contains(key) || key.type != AttributeType.String)
            throw Throwable("Key $key not valid!")

        bundle.putString(key.value, value)
    }

    open fun toBundle(commonArgs: AppConfig): Bundle {
        return mergeWith(commonArgs.params)
    }

    fun mergeWith(argBundle: Bundle): Bundle {
        // Works on a copy, so argBundle stays unchanged; entries in bundle then replace equal keys
        // taken from argBundle.
        val result = Bundle(argBundle)

        if (bundle.size() > 0) result.apply { putAll(bundle) }
        return result
    }
}
