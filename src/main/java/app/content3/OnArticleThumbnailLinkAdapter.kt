/*
 * Decodes the thumbnail link of an OnArticle. It first reads "__typename" and requires it to be
 * present. When that type name satisfies the possible-types condition for "CoremediaImage", it
 * rewinds the reader and decodes the same object again as the Images fragment. toJson writes the
 * type name and then, when images exist, writes the fragment's fields into the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object OnArticleThumbnailLinkAdapter : Adapter<OnArticle.ThumbnailLink> {
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnArticle.ThumbnailLink {
    var typename: kotlin.String? = null
    var images: Images? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Throws IllegalStateException if the object had no "__typename" key. This also narrows
    // typename to a non-null String for the steps below.
    checkNotNull(typename) { "__typename was not found" }

    // The condition is evaluated with the operation's variables and adapter context. Only when it
    // holds is the Images fragment decoded; otherwise images stays null.
    if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Read the object again from the start for the fragment
      reader.rewind()
      // ImagesAdapter reads from the rewound reader, so it sees every key of this object,
      // including those the first pass skipped.
      images = ImagesAdapter.fromJson(reader, customScalarAdapters)
    }

    return OnArticle.ThumbnailLink(
      __typename = typename,
      images = images,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnArticle.ThumbnailLink) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragments
    if (value.images != null) {
      // The fragment's fields go into the object already opened by the caller, beside
      // "__typename", not under a separate key.
      ImagesAdapter.toJson(writer, customScalarAdapters, value.images)
    }
  }
}
