/*
 * Reads and writes the polymorphic target of a teaser. fromJson reads __typename first, then tests
 * it against six concrete types; for each match it rewinds the reader to the start of the same
 * object and hands it to that type's fragment adapter, leaving the other fragment fields null.
 * toJson writes __typename and then the fields of every non-null fragment into one object, so the
 * written object merges the fragment fields under a single type name.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.content3.Teaser.Target2


internal object TeaserTarget2Adapter : Adapter<Target2> {
  private val TYPENAME_FIELDS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Target2 {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(TYPENAME_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name no fragment can be chosen, so parsing stops here with
    // IllegalStateException.
    check(_typename != null) {
      "__typename was not found"
    }

    var __typename = _typename
    var article: Article? = null
    // Each check names one type, so a given __typename fills at most one fragment; for example
    // "CoremediaRecipe" fills only recipe and the other five stay null.
    if (possibleTypes("CoremediaArticle").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Each matching fragment is read from the same object again
      reader.rewind()
      article = ArticleAdapter.fromJson(reader, customScalarAdapters)
    }

    var audio: Audio? = null
    if (possibleTypes("CoremediaAudio").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Every branch rewinds first, because earlier reads left the reader past the fields this
      // fragment adapter needs.
      reader.rewind()
      audio = AudioAdapter.fromJson(reader, customScalarAdapters)
    }

    var collection: Collection2? = null
    if (possibleTypes("CoremediaCollection").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      // CoremediaCollection data is read by OnCollectionAdapter into the collection field of type
      // Collection2.
      collection = OnCollectionAdapter.fromJson(reader, customScalarAdapters)
    }

    var externalLink: ExternalLink? = null
    if (possibleTypes("CoremediaExternalLink").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      externalLink = ExternalLinkAdapter.fromJson(reader, customScalarAdapters)
    }

    var recipe: Recipe? = null
    if (possibleTypes("CoremediaRecipe").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      recipe = RecipeAdapter.fromJson(reader, customScalarAdapters)
    }

    var video: Video? = null
    if (possibleTypes("CoremediaVideo").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      video = VideoAdapter.fromJson(reader, customScalarAdapters)
    }

    // A type matching none of the six checks still yields a Target2 carrying only its __typename.
    return Target2(
      __typename = __typename,
      article = article,
      audio = audio,
      collection = collection,
      externalLink = externalLink,
      recipe = recipe,
      video = video
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Target2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragments are written in a fixed order, article, audio, collection, external link, recipe,
    // video, and their fields share the object started with __typename.
    if (value.article != null) {
      ArticleAdapter.toJson(writer, customScalarAdapters, value.article)
    }

    if (value.audio != null) {
      AudioAdapter.toJson(writer, customScalarAdapters, value.audio)
    }

    if (value.collection != null) {
      OnCollectionAdapter.toJson(writer, customScalarAdapters, value.collection)
    }

    if (value.externalLink != null) {
      ExternalLinkAdapter.toJson(writer, customScalarAdapters, value.externalLink)
    }

    if (value.recipe != null) {
      RecipeAdapter.toJson(writer, customScalarAdapters, value.recipe)
    }

    if (value.video != null) {
      VideoAdapter.toJson(writer, customScalarAdapters, value.video)
    }
  }
}
