package app.content.schema

import jn.n0_2

class CoremediaRenditionDefinition {
    companion object {
        /**
         * No b() list, so reading this value initializes no other definition.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaRendition").a()
    }
}
