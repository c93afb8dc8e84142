package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class PapiServiceDefinition {
    companion object {
        /**
         * Only PapiService and PapiWebpage take the key field "id" and the interface PapiType.papiType.
         */
        val definition: ObjectType = ObjectType.Builder("PapiService")
            // key fields
            .keyFields(listOf("id"))
            .interfaces(listOf(PapiType.papiType))
            .build()
    }
}
