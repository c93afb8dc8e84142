/*
 * Reads and writes ContributorData, whose only field is the contributorItems list. Each element
 * goes through ContributorDataItemAdapter wrapped as obj(true), nullable and list. A JSON null
 * element becomes a null entry, and every non-null element is buffered into its own object before
 * decoding.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ContributorDataAdapter : Adapter<ContributorData> {
    val RESPONSE_NAMES = listOf(
        "contributorItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData {
        var _contributorItems: List<ContributorData.ContributorItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each item, because ContributorDataItemAdapter rewinds to read its person
                // fragment.
                0 -> _contributorItems =
                    ContributorDataItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // contributorItems must be present; otherwise the !! throws a NullPointerException.
        return ContributorData(
            contributorItems = _contributorItems!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData) {
        writer.name("contributorItems")
        // Uses the same wrapper chain as fromJson, so written items take the shape the reader
        // expects.
        ContributorDataItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.contributorItems)
    }
}
