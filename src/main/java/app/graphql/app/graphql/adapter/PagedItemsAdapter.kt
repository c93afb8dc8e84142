package app.graphql.adapter

import fragment.ArticleRef
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.JustInCollectionQuery

object PagedItemsAdapter : b_2<JustInCollectionQuery.Collection2> {
  override fun b(reader: f_2, customScalarAdapters: z_2): JustInCollectionQuery.Collection2 {
    var items: List<ArticleRef?>? = null
    var pagination: JustInCollectionQuery.Pagination? = null
    while (true) {
      // Branch numbers follow the order of FIELD_NAMES, with 0 for items and 1 for pagination. Any
      // other result ends the loop.
      when (reader.K1(FIELD_NAMES)) {
        0 -> items = d_2.a(d_2.b(d_2.c(ArticleRefAdapter,
            true))).b(reader, customScalarAdapters)
        1 -> pagination = d_2.b(d_2.d(PaginationAdapter,
            false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // items!! throws NullPointerException if "items" never matched, while pagination may stay
    // null.
    return JustInCollectionQuery.Collection2(
        items = items!!,
        pagination = pagination,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: JustInCollectionQuery.Collection2,
  ): Unit {
    value.apply {
      writer.name("items")
      d_2.a(d_2.b(d_2.c(ArticleRefAdapter,
          true))).a(writer, customScalarAdapters, items)
      writer.name("pagination")
      d_2.b(d_2.d(PaginationAdapter,
          false, 1, null)).a(writer, customScalarAdapters, pagination)
    }
  }

  /**
   * Reordering this list means renumbering the when branches in b.
   */
  @JvmField
  val FIELD_NAMES: List<String> = listOf("items", "pagination")
}
