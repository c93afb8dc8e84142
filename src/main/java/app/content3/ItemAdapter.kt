/*
 * Decodes and encodes the polymorphic Item model. fromJson reads __typename first, then tests it
 * against seven type conditions in a fixed order. For each condition that matches, it rewinds the
 * reader and lets that type's adapter parse the whole object, leaving the other parts null. toJson
 * writes __typename and then each non-null part through the same adapter that read it, so the read
 * and write sides must change together.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object ItemAdapter : Adapter<Item> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
    var typename: String? = null

    // Reading continues while the next name is __typename and stops at the first other key or at
    // the end of the object.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without a typename none of the conditions below can be evaluated, so the object is rejected.
    if (typename == null) {
      throw java.lang.IllegalStateException("__typename was not found")
    }
    // each matching fragment re-reads the same object
    var article: Article? = null
    // Each condition names one distinct type, so at most one branch matches a given typename. For
    // example, CoremediaArticle sets article and leaves the six others null.
    if (possibleTypes("CoremediaArticle").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      // The rewind is needed because the __typename loop has already consumed part of the object;
      // the fragment adapter must start from the first key.
      reader.rewind()
      article = ArticleAdapter.fromJson(reader, customScalarAdapters)
    }
    var audio: Audio? = null
    if (possibleTypes("CoremediaAudio").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      audio = AudioAdapter.fromJson(reader, customScalarAdapters)
    }
    var collection: Collection2? = null
    if (possibleTypes("CoremediaCollection").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      // Collection2 values are read with OnCollectionAdapter, and toJson writes them with the same
      // adapter.
      collection = OnCollectionAdapter.fromJson(reader, customScalarAdapters)
    }
    var externalLink: ExternalLink? = null
    if (possibleTypes("CoremediaExternalLink").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      // ExternalLink is read by ExternalLinkAdapter, and the write side must use the same adapter.
      externalLink = ExternalLinkAdapter.fromJson(reader, customScalarAdapters)
    }
    var recipe: Recipe? = null
    if (possibleTypes("CoremediaRecipe").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      recipe = RecipeAdapter.fromJson(reader, customScalarAdapters)
    }
    var teaser: Teaser? = null
    if (possibleTypes("CoremediaTeaser").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      teaser = TeaserAdapter.fromJson(reader, customScalarAdapters)
    }
    var video: Video? = null
    if (possibleTypes("CoremediaVideo").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      video = VideoAdapter.fromJson(reader, customScalarAdapters)
    }
    // Arguments are positional, so their order must follow the parameter order of Item's
    // constructor.
    return Item(typename, article, audio, collection,
        externalLink, recipe, teaser, video)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null part writes nothing, so the output holds only __typename plus the fields of whichever
    // fragment was set.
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
    if (value.teaser != null) {
      TeaserAdapter.toJson(writer, customScalarAdapters, value.teaser)
    }
    if (value.video != null) {
      VideoAdapter.toJson(writer, customScalarAdapters, value.video)
    }
  }
}
