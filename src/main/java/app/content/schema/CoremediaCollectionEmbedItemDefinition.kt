/*
 * Declares the schema object type CoremediaCollectionEmbedItem with no interfaces or key fields.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaCollectionEmbedItemDefinition {
    companion object {
        val definition: ObjectType = ObjectType.Builder("CoremediaCollectionEmbedItem").build()
    }
}
