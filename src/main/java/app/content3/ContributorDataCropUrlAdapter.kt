/*
 * Converts a crop URL object between JSON and ContributorData.CropUrl using only its url key.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * Reads a single optional url field. A missing url leaves the CropUrl with a null url instead of
 * failing.
 */
object ContributorDataCropUrlAdapter : Adapter<ContributorData.CropUrl> {
  val FIELD_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContributorData.CropUrl {
    var url_value: String? = null
    // A url key seen twice keeps the later value, since each match overwrites url_value.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> url_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContributorData.CropUrl(
      url = url_value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData.CropUrl) {
    // The url key is always written, as JSON null when value.url is null, so a round trip keeps
    // the field present.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
