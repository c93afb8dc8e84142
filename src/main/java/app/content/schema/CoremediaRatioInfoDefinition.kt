/*
 * Declares the bare schema object type CoremediaRatioInfo, with no interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaRatioInfoDefinition {
    companion object {
        val definition: ObjectType = ObjectType.Builder("CoremediaRatioInfo").build()
    }
}
