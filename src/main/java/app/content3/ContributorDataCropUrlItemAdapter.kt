/*
 * Reads and writes ContributorData.CropUrlItem, whose only field is an optional url string, with
 * the same logic ContributorDataCropUrlAdapter uses for its own type.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object ContributorDataCropUrlItemAdapter : Adapter<ContributorData.CropUrlItem> {
  public val RESPONSE_NAMES: List<String> = listOf("url")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContributorData.CropUrlItem {
    var url: String? = null

    // Loops while the next match is url, index 0; any other result stops, leaving url null if
    // absent.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    }
    // A url key given twice keeps the later string, because the loop overwrites url on each match.
    return ContributorData.CropUrlItem(url)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ContributorData.CropUrlItem) {
    // Output always carries the url key, as JSON null when url is null.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
