/*
 * Describes one paged read of a collection for the Apollo runtime. The constructor holds the id,
 * limit and offset variables, and serializeVariables hands them to CollectionInputAdapter.
 * adapter() turns the response into Data, whose collection holds Item entries and a Pagination
 * block. The operation text comes from getQueryDocument, and id() and name() identify that same
 * operation, so all three must change together.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.TopicArticle
import app.content3.TopicRecipe
import app.graphql.adapter.CollectionInputAdapter
import app.graphql.adapter.MineDorCollectionDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.TopicTeaserCollectionSelections

/** GraphQL query that loads a page of topic teasers from a collection. */
data class MineDorCollectionQuery(val id: String, val limit: Optional<Int?>, val offset: Optional<Int?>) : Query<MineDorCollectionQuery.Data> {
    /**
     * Fixed operation id that belongs to this exact document text; change both together.
     */
    override fun id(): String {
        return "26f9345f5e49a40216d6278f44827df64383c11c2f62db2eee6f8ccc9e62ed73"
    }

    override fun document(): String {
        return getQueryDocument()
    }

    override fun name(): String {
        return "GetMineDorCollection"
    }

    /**
     * Passes the whole query object to CollectionInputAdapter. Because limit and offset are
     * Optional, an absent value can be told apart from an explicit null.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CollectionInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return MineDorCollectionDataAdapter.obj()
    }

    /**
     * Root selection set built from TopicTeaserCollectionSelections rather than parsed from
     * getQueryDocument.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryDefinition.definition).selections(TopicTeaserCollectionSelections.selections).build()
    }

    data class Data(val collection: CoremediaCollection?) : Query.Data

    data class CoremediaCollection(val items: List<Item?>, val pagination: Pagination?)

    /**
     * The document spreads TopicArticle on CoremediaArticle and TopicRecipe on CoremediaRecipe. An
     * item whose __typename is CoremediaRecipe therefore matches only the recipe fragment, which
     * is why both slots are nullable.
     */
    data class Item(
            val typename: String,
            val id: String,
            val contentType: String,
            val topicArticle: TopicArticle?,
            val topicRecipe: TopicRecipe?
    )

    /**
     * Mirrors pagination { offset size total }; each part is nullable, and so is the whole block
     * in CoremediaCollection.
     */
    data class Pagination(val offset: Int?, val size: Int?, val total: Int?)

    companion object {
        fun getQueryDocument(): String {
            // Each ${'$'} inserts a literal dollar sign, so ${'$'}limit reaches the server as
            // $limit instead of being read as a Kotlin template.
            return "query GetMineDorCollection(${'$'}id: ID!, ${'$'}limit: Int, ${'$'}offset: Int) { CoremediaCollection(id: ${'$'}id) { items(limit: ${'$'}limit, offset: ${'$'}offset) { __typename id contentType ...TopicArticle ...TopicRecipe } pagination { offset size total } } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment SubjectTaxonomyNew on CoremediaTaxonomy { id name }  fragment ContributorNew on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment TopicArticle on CoremediaArticle { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle contentGenre teaserText { plainText } thumbnailLink { __typename ...Thumbnail } subject { __typename ...SubjectTaxonomyNew } contributors(roleName: \"author\") { __typename ...ContributorNew } }  fragment TopicRecipe on CoremediaRecipe { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle teaserText { plainText } thumbnailLink { __typename ...Thumbnail } subject { __typename ...SubjectTaxonomyNew } }"
        }
    }
}
