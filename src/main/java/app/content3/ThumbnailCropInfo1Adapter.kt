/*
 * Handles Thumbnail.CropInfo1 in the same way SubjectTaxonomyRefAdapter handles CropInfo: one pass
 * for __typename, a rewind, then CropInfoAdapter over the same object. toJson writes __typename
 * and then the fragment's keys into an object the caller has already opened.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Despite its name, this adapter builds a Thumbnail.CropInfo1, keeping __typename beside the
 * CropInfoAdapter fragment data.
 */
object ThumbnailCropInfo1Adapter : Adapter<Thumbnail.CropInfo1> {
  /**
   * Selecting only __typename means the first other key ends the loop, and the rest is parsed
   * after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Thumbnail.CropInfo1 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    val cropInfo = CropInfoAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws NullPointerException when __typename was absent, even though cropInfo has
    // already been parsed.
    return Thumbnail.CropInfo1(
      __typename = typename!!,
      cropInfo = cropInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Thumbnail.CropInfo1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CropInfoAdapter.toJson(writer, customScalarAdapters, value.cropInfo)
  }
}
