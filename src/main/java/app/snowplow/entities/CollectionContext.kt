/*
 * Builds a Snowplow collection-context payload from an analytics2.CollectionContext, copying the
 * module fields plus one nested map per item, with null entries removed at both levels.
 */
package app.snowplow.entities

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class CollectionContext(collectionData: analytics2.CollectionContext): SelfDescribingJson(
    SCHEMA){
    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/collection_context/jsonschema/1-0-5"
    }

    init{
        applyData(collectionData)
    }

    fun applyData(data: analytics2.CollectionContext){

        // An empty item list skips setData entirely, so the payload keeps whatever data the base
        // constructor left.
        if (data.itemList.isEmpty())
            return

        val map = mapOf(
            "contentid" to data.contentId,
            "contentsource" to data.contentSource.value,
            "contenttype" to data.contentType.value,
            "listposition" to data.listPosition,
            "modulecontext" to data.moduleContext,
            "moduleid" to data.moduleId,
            "modulelabel" to data.moduleLabel,
            "variantid" to data.variantId,
            "items" to data.itemList.map {
                // Each item map drops its own null values, e.g. an item with no recipeId is sent
                // without that key.
                mapOf(
                    "contentid" to it.contentId,
                    "contentsource" to it.contentSource.value,
                    "contenttype" to it.contentType.value,
                    "recipeid" to it.recipeId
                ).filterValues { it != null }
            }
        ).filterValues { it != null }

        setData(map)
    }
}
