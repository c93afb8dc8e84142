/*
 * Models the GetFullArticleTeaser query, which looks up one item by id and returns the id of its
 * target only when the item is a CoremediaTeaser. ItemIdWriteAdapter writes the variables from
 * this object, and FullArticleTeaserDataAdapter decodes the response into the nested Data classes.
 */
package queries

import app.content.schema.QueryDefinition
import app.graphql.adapter.FullArticleTeaserDataAdapter
import app.graphql.adapter.ItemIdWriteAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.TeaserSelections

data class GetFullArticleTeaserQuery(val id: String) : Query<GetFullArticleTeaserQuery.Data> {
    /**
     * A fixed identifier that does not depend on the document text.
     */
    override fun id(): String = "a94a4172cd93a42d561bed9cabcc39e64e232e5bd38dc1727f9df9de10d9584b"

    override fun name(): String = "GetFullArticleTeaser"

    override fun document(): String = GetFullArticleTeaserQuery.document()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(TeaserSelections.selections)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ItemIdWriteAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = FullArticleTeaserDataAdapter.obj()

    data class Data(val coremedia: Coremedia) : Query.Data

    /**
     * onCoremediaTeaser comes from an inline fragment, so a non-teaser result such as typename
     * CoremediaArticle leaves it null. target is nullable as well, so a caller needs two null
     * checks before reaching an id.
     */
    data class Coremedia(val typename: String, val onCoremediaTeaser: OnCoremediaTeaser?)

    data class OnCoremediaTeaser(val target: Target2?)

    data class Target2(val id: String)

    companion object {
        /**
         * The GraphQL document sent for this operation.
         */
        fun document(): String =
            "query GetFullArticleTeaser(\$id: ID!) { Coremedia(id: \$id) { __typename ... on CoremediaTeaser { target { id } } } }"
    }
}
