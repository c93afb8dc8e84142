/*
 * Reads the top-level Data of GetArticleDataByIdQuery, whose only field is Coremedia. It hands
 * that object to ArticleDataByIdCoremediaAdapter inside a buffering wrapper and writes it back the
 * same way.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import queries.GetArticleDataByIdQuery

object ArticleDataByIdDataAdapter : Adapter<GetArticleDataByIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticleDataByIdQuery.Data {
        var coremediaValue: GetArticleDataByIdQuery.Coremedia? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object so ArticleDataByIdCoremediaAdapter can rewind it. Unlike the
                // other Data adapters, Coremedia is not wrapped in nullable().
                0 -> coremediaValue = ArticleDataByIdCoremediaAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Coremedia is required, so a response without it makes coremediaValue!! throw instead of
        // returning Data.
        return GetArticleDataByIdQuery.Data(
            coremedia = coremediaValue!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticleDataByIdQuery.Data) {
        writer.name("Coremedia")
        // toJson uses the same obj(true) wrapper, which opens and closes the Coremedia object
        // around the nested adapter's output.
        ArticleDataByIdCoremediaAdapter.obj(true).toJson(writer, customScalarAdapters, value.coremedia)
    }

    /**
     * The 0 branch in fromJson refers to position 0 of this list.
     */
    val RESPONSE_NAMES = listOf("Coremedia")
}
