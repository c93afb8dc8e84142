/*
 * Converts a person's details between JSON and ContributorData.PersonDetails, which holds two
 * optional name strings and a required list of pictures. Each picture object goes through
 * ContributorDataPictureAdapter wrapped in obj(), nullable() and list(), so null pictures survive
 * inside the list.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ContributorDataPersonDetailsAdapter : Adapter<ContributorData.PersonDetails> {

    val RESPONSE_NAMES = listOf("firstName", "lastName", "pictures")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.PersonDetails {
        var firstName: String? = null
        var lastName: String? = null
        var pictures: List<ContributorData.PictureData?>? = null

        // reads fields until none of RESPONSE_NAMES is left
        while (true) {
            // Branch numbers follow RESPONSE_NAMES order; reordering the list means reordering
            // these branches.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // An empty pictures array yields an empty list and passes the check below, and
                // null entries inside it are kept.
                2 -> pictures = ContributorDataPictureAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Names may stay null, but a missing pictures field throws NullPointerException.
        return ContributorData.PersonDetails(firstName, lastName, pictures!!)
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData.PersonDetails) {
        // Both names are always written, as JSON null when absent, so output from a PersonDetails
        // with null names still carries the firstName and lastName keys.
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        // pictures uses the same obj().nullable().list() chain as fromJson, so each entry is
        // written as an object or as null.
        writer.name("pictures")
        ContributorDataPictureAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.pictures)
    }
}
