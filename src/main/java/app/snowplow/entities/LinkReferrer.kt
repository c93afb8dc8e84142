/*
 * Converts analytics2.LinkData into a Snowplow link_referrer self-describing JSON, mapping each
 * field to a lowercase key and dropping keys whose value is null.
 */
package app.snowplow.entities

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class LinkReferrer(linkData: analytics2.LinkData): SelfDescribingJson(SCHEMA) {
    init {
        applyData(linkData)
    }

    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/link_referrer/jsonschema/1-0-5"
    }

    fun applyData(data: analytics2.LinkData) {

        // itemposition and listposition get defaults (-1 and 0), so they always survive the null
        // filter; a null contentProvider yields a null contentsource, which is dropped.
        val map = mapOf(
            "contentid" to data.contentId,
            "contentsource" to data.contentProvider?.value,
            "contenttype" to data.contentType,
            "itemposition" to (data.itemPosition ?: -1),
            "listposition" to (data.listPosition ?: 0),
            "modulelabel" to data.moduleLabel,
            "moduleid" to data.moduleId,
            "modulecontext" to data.moduleContext,
            "recipeid" to data.recipeId,
            "trigger" to data.trigger,
            "variantid" to data.variantId,
            "fromviewid" to data.fromViewId
        ).filterValues { it != null }

        setData(map)
    }

}
