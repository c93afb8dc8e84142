/*
 * Decodes a contributor item whose person details apply only to CoremediaPerson objects. fromJson
 * first reads __typename and checks it against possibleTypes. On a match it rewinds and passes the
 * whole object to ContributorDataPersonDetailsAdapter; other types keep onCoremediaPerson null.
 * toJson writes __typename and adds the person fields only when they are set.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ContributorDataItemAdapter : Adapter<ContributorData.ContributorItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.ContributorItem {
        var _typename: String? = null
        var _onCoremediaPerson: ContributorData.PersonDetails? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent __typename fails here with IllegalStateException, since the type check below
        // needs it.
        if (_typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // The person fragment is only read when the object is a CoremediaPerson
        val condition0 = possibleTypes("CoremediaPerson")
        // Example: __typename "CoremediaPerson" matches and the details are read; any other name,
        // say "CoremediaArticle", skips the rewind and leaves the fragment null.
        if (condition0.evaluate(customScalarAdapters.adapterContext.variables(), _typename,
            customScalarAdapters.adapterContext, null)) {
            // Rereads from the object's first field so ContributorDataPersonDetailsAdapter gets every field.
            reader.rewind()
            _onCoremediaPerson = ContributorDataPersonDetailsAdapter.fromJson(reader, customScalarAdapters)
        }
        return ContributorData.ContributorItem(
            __typename = _typename,
            onCoremediaPerson = _onCoremediaPerson
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData.ContributorItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null fragment writes nothing more, so the object then holds only __typename.
        if (value.onCoremediaPerson != null) {
            ContributorDataPersonDetailsAdapter.toJson(writer, customScalarAdapters, value.onCoremediaPerson)
        }
    }
}
