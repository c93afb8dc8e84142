package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaCollectionEmbedDefinition {
    companion object {
        /**
         * No interfaces() list, so reading this value initializes no other definition.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaCollectionEmbed").build()
    }
}
