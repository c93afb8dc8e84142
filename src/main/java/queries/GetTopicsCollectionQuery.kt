package queries

import app.content.schema.QueryDefinition
import app.content3.TopicsCollection
import app.graphql.adapter.CollectionAdapter
import app.graphql.adapter.CollectionWriteAdapter
import jn.b_2
import jn.d_2
import jn.q_2
import jn.s0_2
import jn.z_2
import nn.g_2
import query.TopicsQuerySelections

data class GetTopicsCollectionQuery(val id: String) :
    s0_2<GetTopicsCollectionQuery.Data> {

    override fun a(): b_2<Data> = d_2.d(CollectionAdapter, false, 1, null)

    override fun b(writer: g_2, customScalarAdapters: z_2) {
        CollectionWriteAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun c(): String = OPERATION_ID

    override fun d(): String = queryText

    override fun e(): q_2 =
        q_2.a_2("data", QueryDefinition.getDefinition())
            .e(TopicsQuerySelections.selections)
            .c()


    /**
     * Kept equal to the operation name declared in queryText.
     */
    override fun name(): String = "GetTopicsCollection"

    /**
     * In queryText, `\$id` escapes Kotlin's string template, so the GraphQL variable `$id` is sent
     * literally as declared by `$id: ID!`.
     */
    companion object {

        const val OPERATION_ID: String =
            "f85e3b9839391f3e1b4f1b2f65ce123019efadb6dc5c27086205c41270c67277"

        // language=GraphQL
        val queryText: String
            get() = "query GetTopicsCollection(\$id: ID!) { CoremediaCollection(id: \$id) { id contentType contentSource teaserTitle items { __typename id uri contentType ...TopicsCollection } } }  fragment Topic on CoremediaTeasable { teaserTitle }  fragment TopicsCollection on CoremediaCollection { id contentType teaserTitle items { __typename id contentType ...Topic } }"
    }


    data class Data(
        val CoremediaCollection: CoremediaCollection?,
    ) : s0_2.a_2

    data class CoremediaCollection(
        val id: String,
        val contentType: String,
        val contentSource: String,
        val teaserTitle: String?,
        val items: List<Item>,
    )

    /**
     * `topicsCollection` is nullable because the TopicsCollection fragment is typed on
     * CoremediaCollection, so only items of that type fill it; other items leave it null.
     */
    data class Item(
        val __typename: String,
        val id: String,
        val uri: String,
        val contentType: String,
        val topicsCollection: TopicsCollection?,
    )

}
