/*
 * Reads and writes the person variant of ContributorNew: an optional first and last name and a
 * required list of pictures whose entries may be null. Names are matched by their index in
 * FIELD_NAMES, and each picture is handed to ContributorNewPictureAdapter wrapped as an object
 * inside a list.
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

object AuthorAdapter : Adapter<ContributorNew.OnCoremediaPerson> {
    val FIELD_NAMES = listOf("firstName", "lastName", "pictures")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew.OnCoremediaPerson {
        var firstName: kotlin.String? = null
        var lastName: kotlin.String? = null
        var pictures: List<ContributorNew.Picture?>? = null
        // The loop ends when selectName finds no further listed name; any field not seen keeps its
        // null start value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list may contain null entries, each read by ContributorNewPictureAdapter as a nested
                // object.
                2 -> pictures = ContributorNewPictureAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // pictures!! throws a NullPointerException when the response has no pictures field or
        // sends null for it, while missing names simply stay null.
        return ContributorNew.OnCoremediaPerson(
            firstName = firstName,
            lastName = lastName,
            pictures = pictures!!
        )
    }

    /**
     * Writes the three fields in FIELD_NAMES order without opening an object of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorNew.OnCoremediaPerson) {
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("pictures")
        ContributorNewPictureAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.pictures)
    }
}
