/*
 * Describes a GraphQL query, run through the Apollo runtime, that fetches one collection by ID
 * with a page of its items and pagination counts. The constructor arguments become the query
 * variables, and serializeVariables writes them out. adapter() parses the response into the nested
 * Data, Collection2, Item and Pagination classes. The document text, the rootField selections and
 * those classes describe one response shape, so a change to any of them needs matching changes in
 * the others.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.JustInArticle
import app.graphql.adapter.JustInCollectionDataAdapter
import app.graphql.adapter.ContentQueryInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.PaginatedCollectionSelections

/**
 * limit and offset are passed to the items field in the document and pick which slice of the
 * collection comes back. Being Optional, each can be left out entirely or given a value, including
 * null.
 */
class JustInCollectionQuery(
    val id: String,
    val limit: Optional<Int?>,
    val offset: Optional<Int?>,
) : Query<JustInCollectionQuery.Data> {

    override fun name(): String = "GetJustInCollection"

    /**
     * Fixed operation identifier that Apollo can send in place of the full text for persisted
     * queries, so it stays paired with the exact string from document().
     */
    override fun id(): String = "3257759741348af386159b493d9678a87c67dfc09795b42a387b7adf906403f0"

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = JustInCollectionDataAdapter.obj()

    /**
     * Write input variables as JSON.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ContentQueryInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Get the shape of a GraphQL response for this query. The response shape tells the library what shape the response data should be.
     * It's needed when for example normalizing data for the cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinition.definition)
            .selections(PaginatedCollectionSelections.selections).build()

    override fun toString(): String = "GetJustInCollectionQuery(id=$id, limit=$limit, offset=$offset)"

    /**
     * Uses the usual 31-multiplier scheme, so the result is 961·hash(id) + 31·hash(limit) +
     * hash(offset), wrapping on Int overflow. It combines the same three fields that equals
     * compares, so equal queries get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + limit.hashCode()
        result = 31 * result + offset.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JustInCollectionQuery) return false
        if (id != other.id) return false
        if (limit != other.limit) return false
        if (offset != other.offset) return false
        return true
    }

    data class Data(
        val collection: Collection2?,
    ) : Query.Data

    data class Collection2(
        val items: List<Item?>,
        val pagination: Pagination?,
    )

    data class Pagination(
        val offset: Int?,
        val size: Int?,
        val total: Int?,
    )

    /**
     * justInArticle is nullable because the JustInArticle fragment in the document only applies
     * when an item is a CoremediaArticle.
     */
    data class Item(
        val typename: String,
        val id: String,
        val contentType: String,
        val justInArticle: JustInArticle?,
    )

    companion object {
        /**
         * $id is the only required variable. The fragments after the query supply the article,
         * thumbnail crop, subject and author fields that the JustInArticle spread pulls in.
         */
        fun document(): String = "query GetJustInCollection(\$id: ID!, \$limit: Int, \$offset: Int) { CoremediaCollection(id: \$id) { items(limit: \$limit, offset: \$offset) { __typename id contentType ...JustInArticle } pagination { offset size total } } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment SubjectTaxonomyNew on CoremediaTaxonomy { id name }  fragment ContributorNew on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment JustInArticle on CoremediaArticle { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle contentGenre teaserText { plainText } thumbnailLink { __typename ...Thumbnail } subject { __typename ...SubjectTaxonomyNew } contributors(roleName: \"author\") { __typename ...ContributorNew } }"
    }
}
