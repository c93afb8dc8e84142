/*
 * Converts JustInCollectionQuery.Collection2 to and from JSON as an object with a required items
 * list and an optional pagination object. Each list entry may be null and is read through a
 * buffered ArticleRefAdapter, while pagination goes through PaginationAdapter unbuffered.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.JustInCollectionQuery

object PagedItemsAdapter : Adapter<JustInCollectionQuery.Collection2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInCollectionQuery.Collection2 {
    var items: List<JustInCollectionQuery.Item?>? = null
    var pagination: JustInCollectionQuery.Pagination? = null
    while (true) {
      // selectName gives the key's index in FIELD_NAMES, and any other result ends the loop. For
      // example, {"items":[null,{...}],"pagination":null} yields a two-entry list whose first
      // entry is null, plus a null pagination.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> items = ArticleRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        1 -> pagination = PaginationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing items key leaves items null, so the !! throws NullPointerException; a missing
    // pagination is allowed.
    return JustInCollectionQuery.Collection2(
        items = items!!,
        pagination = pagination,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JustInCollectionQuery.Collection2,
  ): Unit {
    value.apply {
      writer.name("items")
      ArticleRefAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, items)
      writer.name("pagination")
      PaginationAdapter.obj().nullable().toJson(writer, customScalarAdapters, pagination)
    }
  }

  /**
   * Reordering this list means renumbering the when branches in fromJson.
   */
  @JvmField
  val FIELD_NAMES: List<String> = listOf("items", "pagination")
}
