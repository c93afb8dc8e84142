package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Only __typename is matched here; every other field of this subject comes from SubjectTaxonomyNewAdapter
 * reading the same object.
 */
object JustInArticleSubjectAdapter : Adapter<JustInArticle.Subject> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInArticle.Subject {
        var typename: String? = null

        // The loop stops at the first selectName result other than 0. An absent __typename leaves
        // typename null, and the !! below then throws.
        while (true) {
            val index = reader.selectName(RESPONSE_NAMES)
            if (index == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val subjectTaxonomyNew = SubjectTaxonomyNewAdapter.fromJson(reader, customScalarAdapters)
        return JustInArticle.Subject(
            __typename = typename!!,
            subjectTaxonomyNew = subjectTaxonomyNew
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInArticle.Subject) {
        // No object braces are written here, so SubjectTaxonomyNewAdapter's fields land in the same object
        // right after __typename.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectTaxonomyNewAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomyNew)
    }
}
