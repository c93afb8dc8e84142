/*
 * Reads and writes Video.ThumbnailLink, an object whose __typename decides whether thumbnail image
 * fragment fields are read. fromJson first scans for __typename. When the type condition holds, it
 * rewinds the reader so ThumbnailImageAdapter parses the same object again. toJson writes
 * __typename and, only when the fragment is set, appends the fragment's fields to the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


/**
 * [Adapter] implementation for [Video.ThumbnailLink]
 */
object VideoThumbnailLinkAdapter : Adapter<Video.ThumbnailLink> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Video.ThumbnailLink {
    var _typename: String? = null;
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename fails with IllegalStateException, because the type condition below
    // cannot be evaluated without it.
    check(_typename != null) { "__typename was not found" }
    var _thumbnailImage: ThumbnailImage? = null;
    // Only the single listed type name passes. For any other __typename, thumbnailImage stays
    // null.
    if (possibleTypes("CoremediaImage").evaluate(
            customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      // re-read the object from the start for the fragment's fields
      reader.rewind()
      _thumbnailImage = ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
    }
    return Video.ThumbnailLink(
        __typename = _typename,
        thumbnailImage = _thumbnailImage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Video.ThumbnailLink
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.thumbnailImage != null) {
      ThumbnailImageAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)
    }
  }

  val FIELD_NAMES = listOf(
    "__typename"
  )
}
