/*
 * Reads and writes a recipe thumbnail link. The adapter first takes __typename, then, only for
 * CoremediaImage, rewinds the reader and lets ThumbnailImageAdapter read the same object into the
 * thumbnailImage fragment. Writing mirrors this, putting __typename and then any fragment fields
 * into one object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


internal object RecipeThumbnailLinkAdapter : Adapter<Recipe.ThumbnailLink> {
  private val TYPENAME_FIELDS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe.ThumbnailLink {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(TYPENAME_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException, since the type decides which fragment to
    // read.
    check(_typename != null) {
      "__typename was not found"
    }

    var __typename = _typename
    var thumbnailImage: ThumbnailImage? = null
    // For example, __typename "CoremediaImage" reads the fragment, while any other type leaves
    // thumbnailImage null.
    if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The fragment is read from the same object again
      reader.rewind()
      thumbnailImage = ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
    }

    return Recipe.ThumbnailLink(
      __typename = __typename,
      thumbnailImage = thumbnailImage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into the same object as __typename, so the caller must already have
    // opened it.
    if (value.thumbnailImage != null) {
      ThumbnailImageAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)
    }
  }
}
