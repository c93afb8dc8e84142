/*
 * Wraps an analytics2.AdStartEvent as a Snowplow self-describing JSON under SCHEMA, filling its
 * data once from the constructor.
 */
package app.snowplow.entities

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class AdStartEvent(data: analytics2.AdStartEvent): SelfDescribingJson(SCHEMA){
    init{
        applyData(data)
    }

    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/ad_start_event/jsonschema/1-0-0"
    }

    fun applyData(data: analytics2.AdStartEvent){
            // The type is sent as its value field.
            val map = mapOf(
                "title" to data.title,
                "type" to data.type.value
            )

            setData(map)
    }
}
