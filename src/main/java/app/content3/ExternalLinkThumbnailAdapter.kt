/*
 * Converts an external link's thumbnail object between JSON and
 * ExternalLink.ExternalLinkThumbnail. It reads __typename first. When that typename meets the
 * CoremediaImage type condition, it parses the same object again as a ThumbnailImage. Writing puts
 * __typename and any image fields together in one object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ExternalLinkThumbnailAdapter : Adapter<ExternalLink.ExternalLinkThumbnail> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalLink.ExternalLinkThumbnail {
    var typename: String? = null

    // The loop reads at most __typename and ends on the first selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when __typename is missing, and makes typename non-null for the
    // checks below.
    checkNotNull(typename) { "__typename was not found" }

    var thumbnailImage: ThumbnailImage? = null
    // For example, "CoremediaImage" passes and an image is read, while a typename failing the
    // condition leaves thumbnailImage null.
    if (possibleTypes("CoremediaImage").evaluate(
        customScalarAdapters.adapterContext.variables(),
        typename,
        customScalarAdapters.adapterContext,
        null
      )) {
      // Returns to the object's first key so ThumbnailImageAdapter sees every field.
      reader.rewind()
      thumbnailImage = ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
    }

    return ExternalLink.ExternalLinkThumbnail(
      __typename = typename,
      thumbnailImage = thumbnailImage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalLink.ExternalLinkThumbnail) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When thumbnailImage is null, the output contains only __typename.
    value.thumbnailImage?.let { ThumbnailImageAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
