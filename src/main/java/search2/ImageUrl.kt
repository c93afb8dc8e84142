package search2

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Gets the "1x1" image url from a search result thumbnail, which is either an object
 * or an array whose first element is an object. Returns null when it can't be read.
 */
fun JsonElement.imageUrl(): String? {
    // getValue throws when "1x1" is missing, and jsonPrimitive throws when the value is not a
    // primitive. Both cases end in the catch and return null.
    try {
        when (this) {
            is JsonObject -> getValue("1x1").jsonPrimitive.contentOrNull?.let {
                return it
            }
            is JsonArray -> if (isNotEmpty()) {
                // Only the first element is read. Later entries are never tried, even when the
                // first has no usable url.
                val first = this[0]
                if (first is JsonObject) {
                    first.getValue("1x1").jsonPrimitive.contentOrNull?.let {
                        return it
                    }
                }
            }
            else -> {}
        }
    } catch (e: Exception) {
    }
    return null
}
