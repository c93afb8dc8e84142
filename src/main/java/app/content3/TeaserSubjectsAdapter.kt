/*
 * Converts TeaserSubjects to and from GraphQL response JSON: fromJson gathers the subject field
 * into a local and builds the object after the loop, and toJson writes it back through the same
 * adapter chain.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object TeaserSubjectsAdapter : Adapter<TeaserSubjects> {

    val RESPONSE_NAMES = listOf("subject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserSubjects {
        var subject: List<TeaserSubjects.Subject?>? = null

        // reads fields until none of RESPONSE_NAMES is left
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements go through TeaserSubjectsSubjectAdapter as buffered objects and may be
                // null, while the list itself is not nullable.
                0 -> subject = TeaserSubjectsSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws if subject was missing or was JSON null.
        return TeaserSubjects(subject!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserSubjects) {
        // Written name must match RESPONSE_NAMES so fromJson can read back what toJson wrote.
        writer.name("subject")
        TeaserSubjectsSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
    }
}
