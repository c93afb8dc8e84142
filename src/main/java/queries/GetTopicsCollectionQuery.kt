/*
 * Defines a GraphQL query that fetches a collection and its items by id for the Apollo runtime.
 * The runtime sends document() or id() with the variables that serializeVariables writes, then
 * parses the response into Data through adapter(). rootField() supplies the compiled selection
 * tree for the same operation. The id property is the only variable, and name() matches the
 * operation name inside queryText.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.TopicsCollection
import app.graphql.adapter.TopicsCollectionDataAdapter
import app.graphql.adapter.CollectionWriteAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.TopicsQuerySelections

/**
 * As a data class keyed on id, two queries built with the same id compare equal and share a hash
 * code.
 */
data class GetTopicsCollectionQuery(val id: String) :
    Query<GetTopicsCollectionQuery.Data> {

    override fun adapter(): Adapter<Data> = TopicsCollectionDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variable output is delegated to CollectionWriteAdapter, which receives this whole query
        // object, not only id.
        CollectionWriteAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = queryText

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(TopicsQuerySelections.selections)
            .build()


    override fun name(): String = "GetTopicsCollection"

    /**
     * The \$ escapes in queryText keep $id a GraphQL variable instead of a Kotlin string template.
     * Every fragment spread in the text, such as ...Topic inside TopicsCollection, needs its
     * fragment defined in the same string.
     */
    companion object {

        const val OPERATION_ID: String =
            "f85e3b9839391f3e1b4f1b2f65ce123019efadb6dc5c27086205c41270c67277"

        // language=GraphQL
        val queryText: String
            get() = "query GetTopicsCollection(\$id: ID!) { CoremediaCollection(id: \$id) { id contentType contentSource teaserTitle items { __typename id uri contentType ...TopicsCollection } } }  fragment Topic on CoremediaTeasable { teaserTitle }  fragment TopicsCollection on CoremediaCollection { id contentType teaserTitle items { __typename id contentType ...Topic } }"
    }


    /**
     * coremediaCollection is nullable, so callers must handle a response that holds no collection
     * for the id.
     */
    data class Data(
        val coremediaCollection: CoremediaCollection?,
    ) : Query.Data

    data class CoremediaCollection(
        val id: String,
        val contentType: String,
        val contentSource: String,
        val teaserTitle: String?,
        val items: List<Item?>,
    )

    /**
     * topicsCollection is nullable to match the type-conditioned ...TopicsCollection spread inside
     * items, next to the plain fields every item carries.
     */
    data class Item(
        val typename: String,
        val id: String,
        val uri: String,
        val contentType: String,
        val topicsCollection: TopicsCollection?,
    )

}
