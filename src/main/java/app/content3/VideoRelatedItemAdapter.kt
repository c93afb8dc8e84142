/*
 * Reads and writes a related item of a video. After __typename is read, the same object is read
 * again as a ThumbnailImage fragment only when the type is CoremediaImage, and toJson writes
 * __typename followed by any such fragment fields.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


internal object VideoRelatedItemAdapter : Adapter<Video.RelatedItem> {
  private val TYPENAME_FIELDS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video.RelatedItem {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(TYPENAME_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type decides whether the fragment applies, so a missing __typename throws
    // IllegalStateException here.
    check(_typename != null) {
      "__typename was not found"
    }

    var __typename = _typename
    var thumbnailImage: ThumbnailImage? = null
    // For instance, a related item with __typename "CoremediaVideo" keeps thumbnailImage null,
    // while "CoremediaImage" fills it.
    if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The fragment is read from the same object again
      reader.rewind()
      thumbnailImage = ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
    }

    return Video.RelatedItem(
      __typename = __typename,
      thumbnailImage = thumbnailImage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video.RelatedItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Leaving out a null fragment means the written object holds only __typename for non-image
    // items.
    if (value.thumbnailImage != null) {
      ThumbnailImageAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)
    }
  }
}
