/*
 * Defines an Apollo Kotlin query that fetches one CoremediaArticle by id with the Article
 * fragment. ArticleIdInputAdapter writes the id variable, ArticleWrapperAdapter parses the
 * response into Data, and ArticleSelections gives the compiled root selections used by the cache.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Article
import app.graphql.adapter.ArticleIdInputAdapter
import app.graphql.adapter.ArticleWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.ArticleSelections

data class GetArticleQuery(
    val id: String,
) : Query<GetArticleQuery.Data> {
    override fun adapter(): Adapter<Data> = ArticleWrapperAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter must write a field named id so that it fills $id in the document.
        ArticleIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String =
        "2db6bd1b531c477676ca3950fdbcf8cb2f592c7f3efda7891ec15bb45718d844"

    override fun document(): String = document

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition).selections(ArticleSelections.selections).build()

    override fun name(): String = "GetArticle"

    companion object {
        /**
         * contributors is filtered to the "author" role. Its items use an inline fragment on
         * CoremediaPerson, so any other item type yields only __typename. Person pictures ask only
         * for the 1x1 "thumbnail" crop.
         */
        val document: String
            get() = "query GetArticle(\$id: ID!) { CoremediaArticle(id: \$id) { __typename ...Article } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Contributor on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment Article on CoremediaArticle { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title contributors(roleName: \"author\") { __typename ...Contributor } }"
    }

    /**
     * Nullable, so callers have to handle an id that resolves to no article.
     */
    data class Data(val coremediaArticle: CoremediaArticle?) : Query.Data

    data class CoremediaArticle(val typename: String, val article: Article)
}
