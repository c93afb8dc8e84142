package app.content.schema

import jn.n0_2

class PapiSizeDefinition {
    companion object {
        /**
         * Holds only the name string; no other builder calls are made before a().
         */
        val definition: n0_2 = n0_2.a_2("PapiSize").a()
    }
}
