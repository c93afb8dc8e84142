package app.content.schema

import jn.n0_2

class CoremediaCropInfoDefinition {
    companion object {
        /**
         * Created once, on first access to the companion, and shared by every reader.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaCropInfo").a()
    }
}
