package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetSavedArticleQuery

/**
 * Handles GetSavedArticleQuery.Data, whose single field sits under the key "CoremediaArticle".
 */
object CoremediaArticleWrapperAdapter : b_2<GetSavedArticleQuery.Data> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetSavedArticleQuery.Data {
    // Stays null if the key never matches. If the key repeats, the last value wins.
    var coremediaArticle: GetSavedArticleQuery.CoremediaArticle? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      coremediaArticle =
          d_2.b(d_2.c(TypenameObjectAdapter, true)).b(reader, customScalarAdapters)
    }
    return GetSavedArticleQuery.Data(
        coremediaArticle = coremediaArticle,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetSavedArticleQuery.Data,
  ) {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output written here reads back through b.
      writer.name("CoremediaArticle")
      d_2.b(d_2.c(TypenameObjectAdapter, true)).a(writer, customScalarAdapters, coremediaArticle)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("CoremediaArticle")
}
