/*
 * Maps a subject summary object with a required id and an optional name to SubjectSummary and
 * back. Fields may appear in either order when read; toJson writes id first, then name.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object SubjectSummaryAdapter : Adapter<SubjectSummary> {
    val RESPONSE_NAMES = listOf("id", "name")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubjectSummary {
        var id: String? = null
        var name: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // A missing name and a JSON null name both give null, so the two cases cannot be
                // told apart afterwards.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id!! throws NullPointerException when the id field was absent.
        return SubjectSummary(
            id = id!!,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubjectSummary) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
