/*
 * Converts ArticleSubjects.Subject to and from JSON. fromJson makes two passes over one object:
 * the first picks out __typename, and the second, after rewind, hands the whole object to
 * SubjectSummaryAdapter. toJson does not open an object itself, so the caller must have begun one.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A Subject is __typename plus the SubjectSummaryAdapter fragment, both taken from one JSON object.
 */
internal object ArticleSubjectsSubjectAdapter : Adapter<ArticleSubjects.Subject> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleSubjects.Subject {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // rewind only works on a reader that can replay the object, such as the buffered one
        // obj(true) produces.
        val __namedIdAdapter = SubjectSummaryAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw a NullPointerException instead of building a
        // Subject.
        return ArticleSubjects.Subject(
            __typename = _typename!!,
            subject = __namedIdAdapter
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleSubjects.Subject) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectSummaryAdapter.toJson(writer, customScalarAdapters, value.subject)
    }
}
