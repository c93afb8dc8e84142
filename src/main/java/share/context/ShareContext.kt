/*
 * Builds a Snowplow self-describing context whose data is a single sharedto entry, set from the
 * constructor argument.
 */
package share.context

import android.text.TextUtils

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import analytics2.ShareContextData

import java.util.HashMap
import java.util.Locale

class ShareContext constructor(shareTo: String) : SelfDescribingJson(SCHEMA_URI) {


    fun setShareTo(shareTo: String) {
        val sharedContent = HashMap<String, String>()
        if (TextUtils.isEmpty(shareTo)) {
            // An empty target is stored as an empty string, so the sharedto key is always present.
            sharedContent["sharedto"] = ""
        } else {
            // Lowercasing uses the device's default locale; "Email" is stored as "email".
            sharedContent["sharedto"] = shareTo.toLowerCase(Locale.getDefault())
        }
        // Each call builds a new map and replaces the whole data payload.
        setData(sharedContent)
    }

    init {
        setShareTo(shareTo)
    }

    companion object {
        @JvmField
        val TAG = ShareContextData::class.java.simpleName
        const val SCHEMA_URI = "iglu:au.net.rentatia.snowplow/share_context/jsonschema/1-0-0"
    }
}
