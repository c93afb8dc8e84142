/*
 * Reads and writes an audio thumbnail link whose __typename decides whether Images fragment fields
 * come from the same JSON object. fromJson finds __typename first, and only for a CoremediaImage
 * type does it rewind and let ImagesAdapter read the whole object. toJson mirrors this flat
 * layout.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object OnAudioThumbnailLinkAdapter : Adapter<OnAudio.ThumbnailLink> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAudio.ThumbnailLink {
    var typename: String? = null
    ContentUnionReader@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@ContentUnionReader
      }
    }
    // A missing __typename throws IllegalStateException, because the type test below cannot run
    // without it.
    check(typename != null) {
      "__typename was not found"
    }
    var pictureThumbnail: Images?
    pictureThumbnail = if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Finding __typename consumed part of the object; rewinding lets ImagesAdapter
      // read it from the start.
      reader.rewind()
      ImagesAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return OnAudio.ThumbnailLink(
      __typename = typename,
      images = pictureThumbnail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAudio.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Image fields go into the same object as __typename, with no nested name, matching how
    // fromJson reads them; a null images writes only __typename.
    if (value.images != null) {
      ImagesAdapter.toJson(writer, customScalarAdapters, value.images)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
