/*
 * Reads the CoremediaArticle of GetArticleQuery by scanning for __typename, rewinding, and letting
 * ArticleAdapter parse the whole object into the article fragment. toJson writes __typename and
 * then ArticleAdapter's fields into the same object.
 */
package app.graphql.adapter

import app.content3.ArticleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetArticleQuery

object TypenameFragmentAdapter : Adapter<GetArticleQuery.CoremediaArticle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticleQuery.CoremediaArticle {
        var typenameValue: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinds so ArticleAdapter reads this object from its first field. This works only on a
        // buffered reader, such as the one obj(true) provides.
        reader.rewind()
        val fragmentValue = ArticleAdapter.fromJson(reader, customScalarAdapters)
        // typenameValue!! throws when the response had no __typename, after the fragment has
        // already been read.
        return GetArticleQuery.CoremediaArticle(
            typename = typenameValue!!,
            article = fragmentValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticleQuery.CoremediaArticle) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No object is begun here, so ArticleAdapter's fields go into the object the caller has
        // open, next to __typename.
        ArticleAdapter.toJson(writer, customScalarAdapters, value.article)
    }

    /**
     * Index 0 matches the single branch in fromJson.
     */
    val RESPONSE_NAMES = listOf("__typename")
}
