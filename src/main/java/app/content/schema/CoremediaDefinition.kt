package app.content.schema

import jn.i0_2

class CoremediaDefinition {
    companion object {
        /**
         * Built with i0_2, like every definition that other files here pass in a b() list.
         */
        val definition: i0_2 = i0_2.a_2("Coremedia").a()
    }
}
