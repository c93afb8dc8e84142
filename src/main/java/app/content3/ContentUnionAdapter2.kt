package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object ContentUnionAdapter : b_2<Item> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override public fun b(reader: f_2, customScalarAdapters: z_2): Item {
    var typename: String? = null

    while(reader.K1(RESPONSE_NAMES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }
    // __typename decides which fragments are read, so its absence fails with IllegalStateException
    // instead of returning an empty Item.
    if (typename == null) {
      throw java.lang.IllegalStateException("__typename was not found")
    }
    // each matching fragment re-reads the same object
    var article: Article? = null
    // These are independent ifs, not else-if, so one typename may fill several fragment fields;
    // non-matching ones stay null.
    if (m_2.b(m_2.c("CoremediaArticle"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      article = ArticleAdapter3.b(reader, customScalarAdapters)
    }
    var audio: Audio? = null
    if (m_2.b(m_2.c("CoremediaAudio"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      audio = AudioAdapter.b(reader, customScalarAdapters)
    }
    var collection: Collection2? = null
    if (m_2.b(m_2.c("CoremediaCollection"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      collection = CollectionAdapter.b(reader, customScalarAdapters)
    }
    var externalLink: ExternalLink? = null
    if (m_2.b(m_2.c("CoremediaExternalLink"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      // ExternalLink is read by ArticleAdapter2, and the write side must use the same adapter.
      externalLink = ArticleAdapter2.b(reader, customScalarAdapters)
    }
    var recipe: Recipe? = null
    if (m_2.b(m_2.c("CoremediaRecipe"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      recipe = RecipeAdapter.b(reader, customScalarAdapters)
    }
    var teaser: Teaser? = null
    if (m_2.b(m_2.c("CoremediaTeaser"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      teaser = ArticleAdapter.b(reader, customScalarAdapters)
    }
    var video: Video? = null
    if (m_2.b(m_2.c("CoremediaVideo"),
        customScalarAdapters.f().c(), typename,
        customScalarAdapters.f(), null)) {
      reader.j()
      video = ItemAdapter2.b(reader, customScalarAdapters)
    }
    // typename is non-null here; every fragment that did not match is passed as null.
    return Item(typename, article, audio, collection,
        externalLink, recipe, teaser, video)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2,
      `value`: Item) {
    // Only __typename is always written; each present fragment follows without its own name, in
    // the same order as reading.
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    if (value.article != null) {
      ArticleAdapter3.a(writer, customScalarAdapters, value.article)
    }
    if (value.audio != null) {
      AudioAdapter.a(writer, customScalarAdapters, value.audio)
    }
    if (value.collection != null) {
      CollectionAdapter.a(writer, customScalarAdapters, value.collection)
    }
    if (value.externalLink != null) {
      ArticleAdapter2.a(writer, customScalarAdapters, value.externalLink)
    }
    if (value.recipe != null) {
      RecipeAdapter.a(writer, customScalarAdapters, value.recipe)
    }
    if (value.teaser != null) {
      ArticleAdapter.a(writer, customScalarAdapters, value.teaser)
    }
    if (value.video != null) {
      ItemAdapter2.a(writer, customScalarAdapters, value.video)
    }
  }
}
