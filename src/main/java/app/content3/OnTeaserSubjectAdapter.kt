package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Only __typename is read directly; the remaining fields belong to SubjectSummaryAdapter and come from a
 * second pass over the object.
 */
object OnTeaserSubjectAdapter : Adapter<OnTeaser.Subject> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnTeaser.Subject {
        var typename: String? = null

        // The loop stops at the first selectName result other than 0. An absent __typename makes
        // the !! below throw NullPointerException.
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
        val subject = SubjectSummaryAdapter.fromJson(reader, customScalarAdapters)
        return OnTeaser.Subject(
            __typename = typename!!,
            subject = subject
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnTeaser.Subject) {
        // SubjectSummaryAdapter writes its fields into this same object after __typename, not under a
        // nested key.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectSummaryAdapter.toJson(writer, customScalarAdapters, value.subject)
    }
}
