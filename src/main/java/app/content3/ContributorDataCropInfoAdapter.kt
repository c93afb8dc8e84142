/*
 * Reads and writes ContributorData.CropInfo as a JSON object whose single "value" field is a list
 * of possibly-null crop URL objects, handing each element to ContributorDataCropUrlAdapter.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ContributorDataCropInfoAdapter : Adapter<ContributorData.CropInfo> {
  val RESPONSE_NAMES: List<String> = listOf("value")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.CropInfo {
    var values: List<ContributorData.CropUrl?>? = null

    // The loop stops as soon as selectName reports no further name from RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> values = ContributorDataCropUrlAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A JSON object without "value" leaves values null, so the !! throws instead of building a
    // CropInfo.
    return ContributorData.CropInfo(
      values = values!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData.CropInfo) {
    writer.name("value")
    ContributorDataCropUrlAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.values)
  }
}
