/*
 * Reads a Coremedia object from the GetArticleDataByIdQuery response in two passes. A first scan
 * picks out __typename, then the reader is rewound and OnCoremediaAdapter parses the whole object
 * into the onCoremedia fragment. Writing mirrors this: it emits __typename and lets
 * OnCoremediaAdapter add its fields to the same object.
 */
package app.graphql.adapter

import app.content3.OnCoremediaAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetArticleDataByIdQuery

object ArticleDataByIdCoremediaAdapter : Adapter<GetArticleDataByIdQuery.Coremedia> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticleDataByIdQuery.Coremedia {
        var typenameValue: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Returns to the start of the object so OnCoremediaAdapter sees every field,
        // __typename included. ArticleDataByIdDataAdapter wraps this adapter in obj(true) so the object is
        // buffered and can be rewound.
        reader.rewind()
        val fragmentValue = OnCoremediaAdapter.fromJson(reader, customScalarAdapters)
        // typenameValue!! throws when __typename was absent, and it does so only after the
        // fragment has already been parsed.
        return GetArticleDataByIdQuery.Coremedia(
            typename = typenameValue!!,
            onCoremedia = fragmentValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticleDataByIdQuery.Coremedia) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No object is opened here. The obj wrapper around this adapter supplies the braces, so
        // the fragment's fields sit beside __typename.
        OnCoremediaAdapter.toJson(writer, customScalarAdapters, value.onCoremedia)
    }

    /**
     * Index 0 in this list is what the 0 branch in fromJson matches.
     */
    val RESPONSE_NAMES = listOf("__typename")
}
