/*
 * Reads and writes a SavedArticle.ThumbnailLink. It takes __typename first and, only for a
 * matching type, fills thumbnail from the same JSON object through ThumbnailAdapter. For any other
 * type, the result carries just the type name and a null thumbnail.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object SavedArticleThumbnailLinkAdapter : Adapter<SavedArticle.ThumbnailLink> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedArticle.ThumbnailLink {
    var __typename: String? = null
    var _thumbnail: Thumbnail? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Here a missing __typename is reported as an IllegalStateException with a message, rather
    // than through a !! as in the other adapters.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // ThumbnailAdapter reads the thumbnail only when this check against CoremediaImage passes.
    // Otherwise thumbnail stays null.
    if (possibleTypes("CoremediaImage").evaluate(
        customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding restarts this object so that ThumbnailAdapter sees its keys from the beginning.
      reader.rewind()
      _thumbnail = ThumbnailAdapter.fromJson(reader, customScalarAdapters)
    }
    return SavedArticle.ThumbnailLink(
      __typename = __typename,
      thumbnail = _thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedArticle.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null thumbnail writes nothing beyond __typename, which matches what fromJson produces for
    // types that fail the check.
    if (value.thumbnail != null) {
      ThumbnailAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }
}
