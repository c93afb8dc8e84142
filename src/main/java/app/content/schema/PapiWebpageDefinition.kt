package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class PapiWebpageDefinition {
    companion object {
        /**
         * Same shape as PapiServiceDefinition: c(listOf("id")) and PapiType.papiType, then a().
         */
        val definition: ObjectType = ObjectType.Builder("PapiWebpage").build()
            // key fields
            .c(listOf("id"))
            .b(listOf(PapiType.papiType))
            .a()
    }
}
