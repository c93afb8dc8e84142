/*
 * Converts an image size entry of the playback query between JSON and Size, treating aspectRatio
 * and url as optional strings. fromJson collects the two values by name in any order until no
 * listed key remains, and it never fails on a missing one. toJson writes both back in list order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.PapiServicePlaybackQuery.Size

/**
 * Both fields are optional. A missing field stays null and no error is raised.
 */
internal object SizeAdapter : Adapter<Size> {
  /**
   * Index 0 is aspectRatio and index 1 is url, and the when branches in fromJson depend on this
   * order.
   */
  val FIELD_NAMES = listOf("aspectRatio", "url")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Size {
    var aspectRatio: String? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Size(aspectRatio = aspectRatio, url = url)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Size,
  ) {
    // Both names are always written, even when their values are null.
    writer.name("aspectRatio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
