/*
 * Holds text parameters by key. Integers are stored as decimal text, so after set(key, 5) get
 * returns "5". A later set on the same key replaces the earlier value.
 */
package app.content4

class ParameterStore {
    var values: MutableMap<String, String> = mutableMapOf()

    operator fun get(key: String): String? {
        return values[key]
    }

    operator fun set(key: String, value: Int) {
        values[key] = value.toString()
    }

    operator fun set(key: String, value: String) {
        values[key] = value
    }

    fun putString(key: String, value: String) = set(key, value)

    fun putInt(key: String, value: Int) = set(key, value)
}
