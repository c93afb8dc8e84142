/*
 * Converts an Article.Subject between JSON and its model. It first collects __typename, then
 * rewinds so SubjectTaxonomyAdapter reads the complete object, including __typename again. toJson
 * writes __typename and then delegates the remaining fields to the same taxonomy adapter, so both
 * directions depend on that adapter's field set.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object ArticleSubjectAdapter : Adapter<Article.Subject> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Article.Subject {

        var typeName: String? = null

        // The loop ends on the first key that is not __typename; later keys are left for the
        // fragment adapter after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment adapter reads it whole
        reader.rewind()
        val subjectTaxonomy=SubjectTaxonomyAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw a NullPointerException here, after the taxonomy
        // has already been read.
        return Article.Subject(
            __typename = typeName!!,
            subjectTaxonomy = subjectTaxonomy,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Article.Subject
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectTaxonomyAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomy)
    }
}
