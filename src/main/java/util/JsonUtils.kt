package util

import org.json.JSONObject

object JsonUtils {
    /** The object under key, or null when the key is missing or holds no object. */
    fun optJsonObject(json: JSONObject, key: String): JSONObject? = json.optJSONObject(key)
}
