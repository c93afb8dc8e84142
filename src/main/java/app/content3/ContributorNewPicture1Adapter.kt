/*
 * Reads and writes ContributorNew.Picture1, an object whose only field, cropInfo, is a list of
 * crop entries that may be null. Each entry is decoded by ContributorNewCropInfo1Adapter.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ContributorNewPicture1Adapter : Adapter<ContributorNew.Picture1> {
    val RESPONSE_NAMES = listOf("cropInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew.Picture1 {
        var cropInfo: List<ContributorNew.CropInfo1?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is unbuffered here, so the entry adapter reads straight from the stream.
                // Because nullable() sits inside list(), array elements may be null, but the array
                // itself must be present.
                0 -> cropInfo = ContributorNewCropInfo1Adapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // cropInfo!! throws if the field was missing, but an empty array is accepted.
        return ContributorNew.Picture1(
            cropInfo = cropInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorNew.Picture1) {
        writer.name("cropInfo")
        ContributorNewCropInfo1Adapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    }
}
