/*
 * Reads and writes the single optional "url" field of ContributorNew.Value1.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContributorNewValue1Adapter : Adapter<ContributorNew.Value1> {
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew.Value1 {
    var url: kotlin.String? = null

    // The loop runs only while the next key is "url". Any other result stops reading.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    }

    // An absent or null "url" leaves url null, and construction still succeeds with no exception.
    return ContributorNew.Value1(
      url = url,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContributorNew.Value1) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
