package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetArticleQuery

/**
 * Handles GetArticleQuery.Data, whose single field sits under the key "CoremediaArticle".
 */
object ArticleWrapperAdapter : b_2<GetArticleQuery.Data> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetArticleQuery.Data {
    // Stays null if the key never matches. If the key repeats, the last value wins.
    var coremediaArticle: GetArticleQuery.CoremediaArticle? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      coremediaArticle =
          d_2.b(d_2.c(TypenameFragmentAdapter, true)).b(reader, customScalarAdapters)
    }
    return GetArticleQuery.Data(
        coremediaArticle = coremediaArticle,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetArticleQuery.Data,
  ) {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output written here reads back through b.
      writer.name("CoremediaArticle")
      d_2.b(d_2.c(TypenameFragmentAdapter, true)).a(writer, customScalarAdapters, coremediaArticle)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("CoremediaArticle")
}
