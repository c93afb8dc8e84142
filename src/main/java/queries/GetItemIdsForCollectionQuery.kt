/*
 * Models the GetItemIdsForCollection query, which takes a collection id and a limit and returns
 * only the ids of that collection's items. The two constructor properties become the $id and
 * $limit variables, and PaginationInputAdapter writes them from this object.
 */
package queries

import app.content.schema.QueryDefinition
import app.graphql.adapter.CollectionWrapperAdapter
import app.graphql.adapter.PaginationInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.CollectionItemsSelections

data class GetItemIdsForCollectionQuery(val id: String, val limit: Int) : Query<GetItemIdsForCollectionQuery.Data> {
    override fun id(): String = "8c4fc587c4299592bdba5b4a5541b8290e1952113c5622f0173f23b3d56b28bf"

    override fun name(): String = "GetItemIdsForCollection"

    override fun document(): String = GetItemIdsForCollectionQuery.document()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(CollectionItemsSelections.selections)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PaginationInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CollectionWrapperAdapter.obj()

    /**
     * This is null when the server returns no collection for the id. Even when it is present,
     * entries in items can be null, so callers must skip them when collecting ids.
     */
    data class Data(val coremediaCollection: CoremediaCollection?) : Query.Data

    data class CoremediaCollection(val items: List<Item?>)

    data class Item(val id: String)

    /**
     * The limit argument goes on items, not on the collection lookup, so
     * GetItemIdsForCollectionQuery(id, 5) sends 5 as items(limit: 5).
     */
    companion object {
        /**
         * The GraphQL document sent for this operation.
         */
        fun document(): String =
            "query GetItemIdsForCollection(\$id: ID!, \$limit: Int!) { CoremediaCollection(id: \$id) { items(limit: \$limit) { id } } }"
    }
}
