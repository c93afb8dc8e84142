/*
 * Describes an Apollo GraphQL query that fetches a collection by ID and returns only the ID and
 * content type of each item. The id argument is the sole variable, and serializeVariables writes
 * it out. adapter() parses the response into Data, Collection2 and Item. The query has no paging
 * arguments and no pagination block. Its document, its rootField selections and these classes need
 * to change together.
 */
package queries

import app.content.schema.QueryDefinition
import app.graphql.adapter.PelriRexCollectionInputAdapter
import app.graphql.adapter.CoremediaCollectionWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.CollectionItemSelections

/**
 * id fills the required $id variable, typed ID! in the document.
 */
class PelriRexCollectionQuery(
    val id: String,
) : Query<PelriRexCollectionQuery.Data> {

    override fun name(): String = "GetPelriRexCollection"

    override fun id(): String = "f495dc86e9ba0afb635b52bf0b1ba05ddf37ca2239547e71a10b32b544471e40"

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = CoremediaCollectionWrapperAdapter.obj()

    /**
     * Write input variables as JSON.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = PelriRexCollectionInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Get the shape of a GraphQL response for this query. The response shape tells the library what shape the response data should be.
     * It's needed when for example normalizing data for the cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinition.definition)
            .selections(CollectionItemSelections.selections).build()

    override fun toString(): String = "GetPelriRexCollectionQuery(id=$id)"

    /**
     * Both hashCode and equals depend only on id, so two instances with the same id are
     * interchangeable.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelriRexCollectionQuery) return false
        if (id != other.id) return false
        return true
    }

    data class Data(
        val collection: Collection2?,
    ) : Query.Data

    data class Collection2(
        val items: List<Item?>,
    )

    /**
     * Both fields are non-null, matching the two scalars selected for every item. Entries in the
     * items list may still be null.
     */
    data class Item(
        val id: String,
        val contentType: String,
    )

    companion object {
        /**
         * items is called without limit or offset, and no pagination block is requested, so the
         * response carries no counts for paging.
         */
        fun document(): String = "query GetPelriRexCollection(\$id: ID!) { CoremediaCollection(id: \$id) { items { id contentType } } }"
    }
}
