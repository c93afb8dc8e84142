package app.content.schema

import jn.n0_2

class PapiServiceDefinition {
    companion object {
        /**
         * Only PapiService and PapiWebpage call c(listOf("id")) and pass PapiType.papiType to b().
         */
        val definition: n0_2 = n0_2.a_2("PapiService")
            // key fields
            .c(listOf("id"))
            .b(listOf(PapiType.papiType))
            .a()
    }
}
