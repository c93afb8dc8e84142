package app.content3

import jn.Adapter
import jn.Adapters
import jn.BooleanExpressions
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [Video.ThumbnailLink]
 */
object ImageAdapter3 : Adapter<Video.ThumbnailLink> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Video.ThumbnailLink {
    // This first pass reads only __typename, to decide whether the fragment applies.
    var _typename: String? = null;
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException when the object has no __typename.
    check(_typename != null) { "__typename was not found" }
    var _thumbnailImage: CoremediaImage? = null;
    // thumbnailImage stays null unless the type matches CoremediaImage.
    if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("CoremediaImage"),
            customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      // re-read the object from the start for the fragment's fields
      reader.rewind()
      // Depends on a reader that can replay the object, since __typename was already consumed.
      _thumbnailImage = PictureWithAltAdapter.fromJson(reader, customScalarAdapters)
    }
    return Video.ThumbnailLink(
        typename = _typename,
        thumbnailImage = _thumbnailImage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Video.ThumbnailLink
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields go into the same object after __typename and are skipped when absent.
    if (value.thumbnailImage != null) {
      PictureWithAltAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)
    }
  }

  val FIELD_NAMES = listOf(
    "__typename"
  )
}
