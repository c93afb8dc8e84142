/*
 * Maps GetArticleQuery's top-level data object to and from JSON. It holds one optional
 * CoremediaArticle field, and TypenameFragmentAdapter reads and writes that field's contents
 * inside a buffered object wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetArticleQuery

object ArticleWrapperAdapter : Adapter<GetArticleQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticleQuery.Data {
    var coremediaArticle: GetArticleQuery.CoremediaArticle? = null
    // The loop runs while the next known key is CoremediaArticle. A repeated key overwrites the
    // earlier value, and if the key is absent coremediaArticle stays null.
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      coremediaArticle =
          TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }
    return GetArticleQuery.Data(
        coremediaArticle = coremediaArticle,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleQuery.Data,
  ) {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output written here reads back through fromJson.
      writer.name("CoremediaArticle")
      // When there is no article, nullable() writes JSON null.
      TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, coremediaArticle)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("CoremediaArticle")
}
