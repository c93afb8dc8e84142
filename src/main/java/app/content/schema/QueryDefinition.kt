/*
 * Declares the schema object type Query by name alone, with no interfaces or key fields.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class QueryDefinition {
    companion object {
        val definition: ObjectType = ObjectType.Builder("Query").build()
    }
}
