/*
 * Converts SavedRecipe, a flat set of fields with three nested objects, between JSON and objects.
 * fromJson takes each listed name in whatever order the JSON gives it and dispatches it by its
 * index. It then builds the result, insisting on the four required fields. toJson writes all ten
 * fields back in the order of RESPONSE_NAMES, with nulls as JSON null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SavedRecipeAdapter : Adapter<SavedRecipe> {
  /**
   * Each name's position is the index matched in the when branches of fromJson, so reordering this
   * list means renumbering those branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "contentType", "contentSource", "firstUpdated",
      "lastUpdated", "canonicalURL", "teaserTitle", "teaserText", "thumbnailLink", "subject")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedRecipe {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var id: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentType: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentSource: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var firstUpdated: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var lastUpdated: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var canonicalURL: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var teaserTitle: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var teaserText: SavedRecipe.TeaserText? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var thumbnailLink: SavedRecipe.ThumbnailLink? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var subject: List<SavedRecipe.Subject?>? = null
    // If a name appears twice, the later value overwrites the earlier one.
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
      1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
      2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
      // firstUpdated, lastUpdated, canonicalURL and teaserTitle accept JSON null or may be
      // missing; either way they stay null.
      3 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      4 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      5 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      6 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      // obj() is called here without true, so teaserText is not buffered first, unlike
      // thumbnailLink and subject.
      7 -> teaserText = SavedRecipeTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      // Buffering lets SavedRecipeThumbnailLinkAdapter rewind inside the thumbnail object; a JSON
      // null yields null.
      8 -> thumbnailLink = SavedRecipeThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      // Subject items may each be null, but the list itself is required.
      9 -> subject = SavedRecipeSubjectAdapter.obj(true).nullable().list().fromJson(reader,
          customScalarAdapters)
      else -> break
    }
    }
    // The !! on id, contentType, contentSource and subject throw NullPointerException if any was
    // missing. For example, an object holding only id and contentType fails on contentSource
    // before the object is built.
    return SavedRecipe(
      id = id!!,
      contentType = contentType!!,
      contentSource = contentSource!!,
      firstUpdated = firstUpdated,
      lastUpdated = lastUpdated,
      canonicalURL = canonicalURL,
      teaserTitle = teaserTitle,
      teaserText = teaserText,
      thumbnailLink = thumbnailLink,
      subject = subject!!
    )
  }

  /**
   * Every field is written, including optional ones, so a null teaserTitle becomes "teaserTitle":
   * null rather than being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedRecipe) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("teaserText")
    SavedRecipeTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    // Writing goes through the same buffered obj(true) chain as reading, so the nested adapters
    // see the same shape both ways.
    SavedRecipeThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("subject")
    SavedRecipeSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters,
        value.subject)
  }
}
