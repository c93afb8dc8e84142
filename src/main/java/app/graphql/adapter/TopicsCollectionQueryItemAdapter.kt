/*
 * Parses one entry of a topics collection in two stages. First the loop collects __typename, id,
 * uri and contentType. Then, only if the typename meets the CoremediaCollection condition, the
 * reader is rewound and TopicsCollectionAdapter reads the same object again into the
 * topicsCollection fragment. Writing emits the four scalar fields and, when the fragment is
 * present, lets TopicsCollectionAdapter append its fields to the same object.
 */
package app.graphql.adapter

import app.content3.TopicsCollectionAdapter
import app.content3.TopicsCollection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import queries.GetTopicsCollectionQuery

object TopicsCollectionQueryItemAdapter : Adapter<GetTopicsCollectionQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTopicsCollectionQuery.Item {
        var typenameValue: String? = null
        var idValue: String? = null
        var uriValue: String? = null
        var contentTypeValue: String? = null
        var topicsCollectionValue: TopicsCollection? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> uriValue = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> contentTypeValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing __typename fails here with IllegalStateException, before any type test. After
        // this check, typenameValue is known to be non-null and is used directly below.
        check(typenameValue != null) { "__typename was not found" }
        // The fragment is read only when the typename satisfies the CoremediaCollection type
        // condition; otherwise topicsCollection stays null.
        if (possibleTypes("CoremediaCollection").evaluate(customScalarAdapters.adapterContext.variables(), typenameValue, customScalarAdapters.adapterContext, null)) {
            // read the fragment
            reader.rewind()
            // rewind() restarts this object so TopicsCollectionAdapter reads its fields from the
            // beginning. TopicsCoremediaCollectionAdapter buffers each entry with obj(true) so that this
            // works.
            topicsCollectionValue = TopicsCollectionAdapter.fromJson(reader, customScalarAdapters)
        }
        // For example, a typename of CoremediaCollection gives an Item with topicsCollection
        // filled in. A typename outside that condition gives the same four fields with
        // topicsCollection null. id, uri and contentType are required either way and throw through
        // !! when absent.
        return GetTopicsCollectionQuery.Item(
            typename = typenameValue,
            id = idValue!!,
            uri = uriValue!!,
            contentType = contentTypeValue!!,
            topicsCollection = topicsCollectionValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTopicsCollectionQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("uri")
        StringAdapter.toJson(writer, customScalarAdapters, value.uri)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        // The fragment's fields are written only when topicsCollection is non-null, so output for
        // a non-matching typename holds just the four scalar fields.
        if (value.topicsCollection != null) {
            TopicsCollectionAdapter.toJson(writer, customScalarAdapters, value.topicsCollection)
        }
    }

    /**
     * Indices 0 to 3 line up with the when branches in fromJson, so inserting a name shifts every
     * branch after it.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "uri", "contentType")
}
