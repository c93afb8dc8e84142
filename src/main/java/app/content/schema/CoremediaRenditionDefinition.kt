package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaRenditionDefinition {
    companion object {
        /**
         * No interfaces() list, so reading this value initializes no other definition.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaRendition").build()
        val type get() = definition
    }
}
