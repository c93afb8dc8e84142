/*
 * Reads and writes a Collection.ThumbnailLink. After reading __typename, it decides from that type
 * whether the image fragment applies, and only then rewinds and hands the whole object to
 * ThumbnailImageAdapter. The write side emits __typename and appends the image fields only when a
 * thumbnailImage is present, so a link without an image round-trips as just its type.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object CollectionThumbnailLinkAdapter: Adapter<Collection.ThumbnailLink> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Collection.ThumbnailLink {
    var typeName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // A missing __typename is reported as IllegalStateException before any fragment is read. For
    // any type other than CoremediaImage, thumbnailImage stays null and the reader is not rewound.
    val thumbnailImage = if (typeName == null) {
      throw IllegalStateException("__typename was not found")
    } else {
      // only read the image fragment when the type is a CoremediaImage
      val isCoremediaImage=possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)
      if (isCoremediaImage) {
        reader.rewind()
        ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
    }


    return Collection.ThumbnailLink(
      typeName,
      thumbnailImage)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Collection.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.thumbnailImage != null) {
      ThumbnailImageAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)

    }
  }
}
