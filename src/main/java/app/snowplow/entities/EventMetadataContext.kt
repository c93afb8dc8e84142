/*
 * Turns an EventMetadata into a Snowplow event_metadata self-describing JSON, setting its data
 * once in the constructor.
 */
package app.snowplow.entities

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class EventMetadataContext(user: EventMetadata):
    SelfDescribingJson("iglu:au.net.rentatia.snowplow/event_metadata/jsonschema/1-0-1"){
    init{
        applyData(user)
    }


    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/event_metadata/jsonschema/1-0-1"
    }

    fun applyData(data: EventMetadata){
        // Nulls are not filtered here, so an unset format, name or vendor is still sent as a key.
        val map = mapOf(
            "environment" to data.environment.value,
            "version" to data.version,
            "format" to data.format,
            "name" to data.name,
            "vendor" to data.vendor
        )

        setData(map)
    }
}
