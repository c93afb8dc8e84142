/*
 * Converts ContributorNew.CropInfo1 to and from JSON through its one required key, value, a list
 * whose elements go through ContributorNewValue1Adapter. Reading walks the open object and stops
 * once selectName yields no listed name. Writing emits only the name/value pair and leaves the
 * surrounding braces to the caller.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContributorNewCropInfo1Adapter : Adapter<ContributorNew.CropInfo1> {

    val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew.CropInfo1 {
        var value: List<ContributorNew.Value1?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering makes each element parse as a JSON object handled by
                // ContributorNewValue1Adapter, not as a bare string.
                0 -> value = ContributorNewValue1Adapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing value key leaves the local null and makes !! throw NullPointerException, while
        // null entries inside the list are kept as null.
        return ContributorNew.CropInfo1(
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorNew.CropInfo1) {
        writer.name("value")
        ContributorNewValue1Adapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.value)
    }
}
