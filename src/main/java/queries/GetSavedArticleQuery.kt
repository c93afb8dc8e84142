/*
 * Declares the GraphQL query that loads one article by id in the shape used for saved articles.
 * The Apollo runtime takes the query text, name and operation id from this class. It writes the id
 * through ContentIdInputAdapter and parses the reply with CoremediaArticleWrapperAdapter into
 * Data. Instances are compared and hashed only by the id they were built with.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.SavedArticle
import app.graphql.adapter.ContentIdInputAdapter
import app.graphql.adapter.CoremediaArticleWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.ArticleDetailSelections

class GetSavedArticleQuery(
    val id: String,
) : Query<GetSavedArticleQuery.Data> {

    /**
     * Nullable, so a reply without an article for the id must be handled by the caller.
     */
    data class Data(val coremediaArticle: CoremediaArticle?) : Query.Data

    data class CoremediaArticle(
        val typename: String,
        val savedArticle: SavedArticle,
    )

    // Root "data" field with the selections of this operation
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(ArticleDetailSelections.selections)
            .build()

    /**
     * Delegates writing the variables to ContentIdInputAdapter, passing this query so the adapter
     * can read its id. Any IOException raised while writing reaches the caller unchanged.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        ContentIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CoremediaArticleWrapperAdapter.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "GetSavedArticle"

    // Operation id
    override fun id(): String = "bd3dcc40b9814e989c97bcf2dbe281512c69f23e95ef4212aaa64d1e2b16c016"

    /**
     * Only the constructor id matters here, so two queries for the same article are
     * interchangeable as map keys or set members.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSavedArticleQuery) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Prints the constructor id, for example GetSavedArticleQuery(id=abc).
     */
    override fun toString(): String = "GetSavedArticleQuery(id=" + id + ")"

    companion object {
        /**
         * Contributors are requested only for roleName "author". Each person's pictures ask for
         * one fixed crop, ratio "1x1" with key "thumbnail". ContributorNew selects names and
         * pictures through an inline fragment on the person type, so any other kind of contributor
         * item returns only __typename.
         */
        fun document(): String = "query GetSavedArticle(\$id: ID!) { CoremediaArticle(id: \$id) { __typename ...SavedArticle } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment SubjectTaxonomyNew on CoremediaTaxonomy { id name }  fragment ContributorNew on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment SavedArticle on CoremediaArticle { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle contentGenre teaserText { plainText } thumbnailLink { __typename ...Thumbnail } subject { __typename ...SubjectTaxonomyNew } contributors(roleName: \"author\") { __typename ...ContributorNew } }"
    }
}
