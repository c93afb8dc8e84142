package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class PapiSizeDefinition {
    companion object {
        /**
         * Holds only the name string; no other builder calls are made before build().
         */
        val definition: ObjectType = ObjectType.Builder("PapiSize").build()
    }
}
