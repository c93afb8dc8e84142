/*
 * Converts Audio.ThumbnailLink between JSON and objects in two passes. fromJson first scans the
 * object only for __typename. If that type can be a CoremediaImage, it rewinds the reader and lets
 * ThumbnailImageAdapter read the fragment fields from the object's start; otherwise the fragment
 * stays null. toJson writes __typename and then, only when present, the fragment's fields into the
 * same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object AudioThumbnailLinkAdapter : Adapter<Audio.ThumbnailLink> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Audio.ThumbnailLink {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var typename: String? = null
    // Every result of selectName other than 0 ends the loop, so only __typename is kept from this
    // first pass.
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
    }
    // Throws IllegalStateException when the object has no __typename, because the fragment choice
    // below depends on it.
    checkNotNull(typename) { "__typename was not found" }

    // The fragment fields are read from the start of the same object again
    val thumbnailImage: ThumbnailImage? = if (possibleTypes("CoremediaImage").evaluate(
          customScalarAdapters.adapterContext.variables(),
          typename,
          customScalarAdapters.adapterContext,
          null
        )
    ) {
      reader.rewind()
      ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return Audio.ThumbnailLink(
      __typename = typename,
      thumbnailImage = thumbnailImage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Audio.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A missing fragment writes nothing, not a null marker; its fields are simply absent from the
    // object.
    if (value.thumbnailImage != null) {
      ThumbnailImageAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)
    }
  }
}
