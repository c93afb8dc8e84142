package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaRichTextFieldDefinition {
    companion object {
        /**
         * Only the name string is set before build(); no other definitions are referenced.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaRichTextField").build()
        val type get() = definition
    }
}
