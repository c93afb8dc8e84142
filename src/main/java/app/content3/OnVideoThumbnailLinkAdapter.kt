/*
 * Does the same job as the article thumbnail adapter, for OnVideo.ThumbnailLink instead. It reads
 * "__typename" first and fails if it is missing. It decodes the Images fragment from a rewound
 * reader only when the type check for "CoremediaImage" passes.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object OnVideoThumbnailLinkAdapter : Adapter<OnVideo.ThumbnailLink> {
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVideo.ThumbnailLink {
    var typename: kotlin.String? = null
    var images: Images? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Both a missing "__typename" key and a failed read stop decoding here with
    // IllegalStateException.
    checkNotNull(typename) { "__typename was not found" }

    // When this check fails, images stays null and the returned link carries only its type name.
    if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Read the object again from the start for the fragment
      reader.rewind()
      images = ImagesAdapter.fromJson(reader, customScalarAdapters)
    }

    return OnVideo.ThumbnailLink(
      __typename = typename,
      images = images,
    )
  }

  /**
   * images is written only when non-null, so a link that failed the type check serializes as just
   * "__typename".
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnVideo.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragments
    if (value.images != null) {
      ImagesAdapter.toJson(writer, customScalarAdapters, value.images)
    }
  }
}
