/*
 * Sends a product experiment id and variant as a Snowplow self-describing JSON, built from the
 * nested Data class.
 */
package app.snowplow.entities

import app.support.truncate
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class ProductExperimentContext(data: Data): SelfDescribingJson(SCHEMA){

    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/product_experiment/jsonschema/1-0-0"
    }

    init{
        applyData(data)
    }

    fun applyData(data: Data){
        val map = HashMap<String,String>()
        // Both values pass through truncate(256) before being stored.
        map["id"] = data.id.truncate(256)
        map["variant"] = data.variant.truncate(256)
        setData(map)
    }

    data class Data(
        val id: String,
        val variant: String,
    )
}
