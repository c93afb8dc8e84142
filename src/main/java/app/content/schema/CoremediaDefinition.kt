package app.content.schema

import com.apollographql.apollo3.api.InterfaceType


class CoremediaDefinition {
    companion object {
        /**
         * Built with InterfaceType, like every definition that other files here pass in an interfaces() list.
         */
        val definition: InterfaceType = InterfaceType.Builder("Coremedia").build()
        val type get() = definition
    }
}
