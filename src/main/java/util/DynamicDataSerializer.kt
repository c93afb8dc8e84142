package util

import model.DynamicData
import org.json.JSONObject
import java.net.URLEncoder

object DynamicDataSerializer {
    /** The values as one JSON object of key to value, encoded for a URL query parameter. */
    fun serialize(data: Array<DynamicData>): String {
        val json = JSONObject()
        data.forEach { json.put(it.key, it.value) }
        return URLEncoder.encode(json.toString(), "UTF-8")
    }
}
