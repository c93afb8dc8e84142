/*
 * Reads and writes SubjectTaxonomyNew, the id and name of a subject, as fields inside an object
 * the caller opens. SavedRecipeSubjectAdapter calls it after rewinding, so both read the same
 * object. fromJson needs id but accepts a missing or null name, and toJson always writes both keys
 * so its output reads back unchanged.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


internal object SubjectTaxonomyNewAdapter: Adapter<SubjectTaxonomyNew> {

    val RESPONSE_NAMES = listOf(
        "id",
        "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubjectTaxonomyNew {
        var id: String? = null
        var name: String? =null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id stays null if the key never appears, and then id!! below throws
                // NullPointerException.
                0 -> id =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubjectTaxonomyNew(
            id = id!!,
            name = name
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubjectTaxonomyNew) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    }
}
