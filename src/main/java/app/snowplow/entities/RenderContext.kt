/*
 * Builds a Snowplow self-describing JSON render context, copying the content id, source, type and
 * generator under lowercase keys when constructed.
 */
package app.snowplow.entities

import analytics2.RenderContextData
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class RenderContext(data: RenderContextData) :
    SelfDescribingJson(SCHEMA) {

    fun populateData(data: RenderContextData) {
        // All four keys are always passed to setData, with no null filtering as MediaContext does.
        setData(
            mapOf(
                "contentid" to data.contentId,
                "contentsource" to data.contentSource,
                "contenttype" to data.contentType,
                "generator" to data.generator
            )
        )
    }

    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/render_context/jsonschema/1-0-1"
    }

    init {
        populateData(data)
    }
}
