package app.content.schema

import jn.i0_2

class CoremediaTeasableDefinition {
    companion object {
        /**
         * Built with i0_2; six definitions here read it, so it must not refer back to any of them.
         */
        val definition: i0_2 = i0_2.a_2("CoremediaTeasable").a()
    }
}
