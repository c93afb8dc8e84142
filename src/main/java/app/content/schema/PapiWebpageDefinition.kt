package app.content.schema

import jn.n0_2

class PapiWebpageDefinition {
    companion object {
        /**
         * Same shape as PapiServiceDefinition: c(listOf("id")) and PapiType.papiType, then a().
         */
        val definition: n0_2 = n0_2.a_2("PapiWebpage")
            // key fields
            .c(listOf("id"))
            .b(listOf(PapiType.papiType))
            .a()
    }
}
