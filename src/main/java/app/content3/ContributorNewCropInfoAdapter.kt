/*
 * Converts ContributorNew.CropInfo between JSON and objects, reading the list stored under its
 * single key value with ContributorNewValueAdapter for each non-null element.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ContributorNewCropInfoAdapter : Adapter<ContributorNew.CropInfo> {
    val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew.CropInfo {
        // Stays null until the value key is matched, and a repeated key replaces the earlier list.
        var value: List<ContributorNew.Value?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Items go through ContributorNewValueAdapter inside three wrappers; writing must use the same
                // chain.
                0 -> value = ContributorNewValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if no value field was read.
        return ContributorNew.CropInfo(
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorNew.CropInfo) {
        // The JSON key and the property share the name value, so the parameter value and
        // value.value refer to different things here.
        writer.name("value")
        ContributorNewValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.value)
    }
}
