/*
 * Converts Video.Subject to and from JSON as __typename plus a SubjectTaxonomyAdapter fragment.
 * fromJson rewinds and reads the fragment whatever the type name is, with no possibleTypes check.
 * toJson writes __typename and then the fragment's fields into the object the caller opened.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object VideoSubjectAdapter : Adapter<Video.Subject> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video.Subject {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // This step needs a reader able to replay the object, since SubjectTaxonomyAdapter starts
        // again from its first field.
        val __subjectTaxonomyAdapter = SubjectTaxonomyAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws a NullPointerException at the !! instead of producing a
        // Subject.
        return Video.Subject(
            __typename = _typename!!,
            subjectTaxonomy = __subjectTaxonomyAdapter
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video.Subject) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectTaxonomyAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomy)
    }
}
