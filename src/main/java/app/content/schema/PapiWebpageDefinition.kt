package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class PapiWebpageDefinition {
    companion object {
        /**
         * Same shape as PapiServiceDefinition: key field "id" and the interface PapiType.papiType.
         */
        val definition: ObjectType = ObjectType.Builder("PapiWebpage")
            // key fields
            .keyFields(listOf("id"))
            .interfaces(listOf(PapiType.papiType))
            .build()
    }
}
