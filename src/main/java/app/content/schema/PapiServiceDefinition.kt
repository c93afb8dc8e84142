package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class PapiServiceDefinition {
    companion object {
        /**
         * Only PapiService and PapiWebpage call c(listOf("id")) and pass PapiType.papiType to b().
         */
        val definition: ObjectType = ObjectType.Builder("PapiService").build()
            // key fields
            .c(listOf("id"))
            .b(listOf(PapiType.papiType))
            .a()
    }
}
