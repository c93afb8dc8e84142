/*
 * Declares the GraphQL query that fetches one teaser by id together with the item the teaser
 * points to. The Apollo runtime takes the query text, name and operation id from this class. It
 * writes the id through TeaserIdInputAdapter and parses the reply with TeaserItemAdapter into
 * Data. Because the target may be one of several content kinds, the query text carries a fragment
 * for each kind. Equality and hashing depend only on the constructor id.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Teaser
import app.graphql.adapter.TeaserIdInputAdapter
import app.graphql.adapter.TeaserItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.TeaserDetailSelections

class GetTeaserQuery(
    val id: String,
) : Query<GetTeaserQuery.Data> {

    /**
     * Nullable, so a reply without a teaser for the id must be handled by the caller.
     */
    data class Data(val coremediaTeaser: CoremediaTeaser?) : Query.Data

    data class CoremediaTeaser(
        val typename: String,
        val teaser: Teaser,
    )

    // Root "data" field with the selections of this operation
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(TeaserDetailSelections.selections)
            .build()

    /**
     * The variables are written by TeaserIdInputAdapter, and any IOException from it propagates.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        TeaserIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The adapter that turns the response JSON into Data, including the nested teaser and its
     * target.
     */
    override fun adapter(): Adapter<Data> = TeaserItemAdapter.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "GetTeaser"

    // Operation id
    override fun id(): String = "83a279527635b8964eef718df7790f017a2656005ad20ee292b32d49683812f3"

    /**
     * Compares the constructor property id, not the operation id returned by id(). So
     * GetTeaserQuery("7") equals any other GetTeaserQuery("7").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTeaserQuery) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Shows the constructor id, for example GetTeaserQuery(id=7).
     */
    override fun toString(): String = "GetTeaserQuery(id=" + id + ")"

    companion object {
        /**
         * The target field spreads six fragments: Article, Audio, Collection, ExternalLink, Recipe
         * and Video. For a given target, only the fragment whose type condition matches it
         * applies, and __typename shows which one that is. For example, a video target brings back
         * its renditions and duration, and at most one related thumbnail image because of
         * relatedItems(limit: 1). Contributors are requested only for articles and only with
         * roleName "author". Every fragment named after ... must be defined somewhere in this
         * string.
         */
        fun document(): String = "query GetTeaser(\$id: ID!) { CoremediaTeaser(id: \$id) { __typename ...Teaser } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Contributor on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment Article on CoremediaArticle { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title contributors(roleName: \"author\") { __typename ...Contributor } }  fragment Audio on CoremediaAudio { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title duration programID }  fragment Collection on CoremediaCollection { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }  fragment ExternalLink on CoremediaExternalLink { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }  fragment Recipe on CoremediaRecipe { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title }  fragment VideoRendition on CoremediaRendition { bitrate height url width }  fragment Video on CoremediaVideo { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated renditions { __typename ...VideoRendition } subject { __typename ...SubjectTaxonomy } title duration relatedItems(limit: 1) { __typename ...ThumbnailImage } }  fragment Teaser on CoremediaTeaser { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title target { __typename ...Article ...Audio ...Collection ...ExternalLink ...Recipe ...Video } }"
    }
}
