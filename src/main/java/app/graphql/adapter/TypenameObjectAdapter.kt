/*
 * Reads the CoremediaArticle of GetSavedArticleQuery in two passes: __typename first, then
 * SavedArticleAdapter over the whole object after a rewind. toJson writes __typename followed by
 * SavedArticleAdapter's fields.
 */
package app.graphql.adapter

import app.content3.SavedArticleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetSavedArticleQuery

object TypenameObjectAdapter : Adapter<GetSavedArticleQuery.CoremediaArticle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSavedArticleQuery.CoremediaArticle {
        var typenameValue: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinding restarts this object so SavedArticleAdapter also sees __typename and every
        // field the loop passed over. This needs a buffered reader.
        reader.rewind()
        val fragmentValue = SavedArticleAdapter.fromJson(reader, customScalarAdapters)
        // Without __typename, typenameValue!! throws, and only after the fragment has been parsed.
        return GetSavedArticleQuery.CoremediaArticle(
            typename = typenameValue!!,
            savedArticle = fragmentValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSavedArticleQuery.CoremediaArticle) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No braces are written here, so SavedArticleAdapter's fields land in the object the
        // caller has open, beside __typename.
        SavedArticleAdapter.toJson(writer, customScalarAdapters, value.savedArticle)
    }

    val RESPONSE_NAMES = listOf("__typename")
}
