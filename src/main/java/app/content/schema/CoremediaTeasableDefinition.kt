package app.content.schema

import com.apollographql.apollo3.api.InterfaceType


class CoremediaTeasableDefinition {
    companion object {
        /**
         * Built with InterfaceType; six definitions here read it, so it must not refer back to any of them.
         */
        val definition: InterfaceType = InterfaceType.Builder("CoremediaTeasable").build()
    }
}
