/*
 * Converts a thumbnail link object between JSON and Article.ThumbnailLink. Reading takes
 * __typename first, then checks whether that typename meets the CoremediaImage type condition.
 * Only in that case does it rewind and parse the same object again as a ThumbnailImage. Writing
 * puts __typename and the image's fields side by side in one object.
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
 * Reads only __typename itself; the image fields come from ThumbnailImageAdapter reading the same
 * object.
 */
object ArticleThumbnailLinkAdapter : Adapter<Article.ThumbnailLink> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Article.ThumbnailLink {
    var typename: String? = null

    // The loop ends as soon as selectName returns anything other than index 0, so it reads at most
    // the __typename value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when no __typename was read, and lets typename be used as a
    // non-null String below.
    checkNotNull(typename) { "__typename was not found" }

    var thumbnailImage: ThumbnailImage? = null
    // Example: typename "CoremediaImage" parses an image, while any typename failing the condition
    // leaves thumbnailImage null.
    if (possibleTypes("CoremediaImage").evaluate(
        customScalarAdapters.adapterContext.variables(),
        typename,
        customScalarAdapters.adapterContext,
        null
      )) {
      // Needs a rewindable reader, because the loop above may already have moved past fields the
      // image adapter needs.
      reader.rewind()
      thumbnailImage = ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
    }

    return Article.ThumbnailLink(
      __typename = typename,
      thumbnailImage = thumbnailImage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Article.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // With a null image only __typename is written; otherwise the image fields follow inside the
    // same open object.
    value.thumbnailImage?.let { ThumbnailImageAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
