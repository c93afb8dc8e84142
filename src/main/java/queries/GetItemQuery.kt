/*
 * Models the GetItem query, which fetches one content item by id together with display fields such
 * as titles, dates, thumbnail crops, subjects and type-specific extras. The document spreads an
 * Item fragment that dispatches on the concrete type to one of seven per-type fragments. Those
 * fragments reuse shared fragments for images, taxonomies, contributors and renditions.
 * ItemIdInputAdapter writes the id variable from this object, and CoremediaWrapperAdapter decodes
 * the response into Data.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Item
import app.graphql.adapter.CoremediaWrapperAdapter
import app.graphql.adapter.ItemIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.ContentTypenameSelections

data class GetItemQuery(val id: String) : Query<GetItemQuery.Data> {
    /**
     * A constant identifier that is not derived from the long document below.
     */
    override fun id(): String = "7f6b41a63cb72dff78ed77bba82316aeedf862d59d6c10f448a3d177add0f93a"

    override fun name(): String = "GetItem"

    /**
     * The document requests contributors only with roleName "author". Within them, only
     * CoremediaPerson entries get names and a 1x1 thumbnail crop URL; other contributor types
     * return just __typename.
     */
    override fun document(): String = GetItemQuery.document()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(ContentTypenameSelections.selections)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ItemIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CoremediaWrapperAdapter.obj()

    data class Data(val coremedia: Coremedia) : Query.Data

    /**
     * Unlike the other queries here, the per-type data is a single non-null item of type
     * app.content3.Item rather than a set of nullable on* fields.
     */
    data class Coremedia(val typename: String, val item: Item)

    /**
     * Teaser's target spreads every per-type fragment except Teaser, so a teaser that points at
     * another teaser gets only __typename for that target. Field sets differ by type: Recipe omits
     * contentGenre, Collection and ExternalLink omit subject, Audio adds duration and programID,
     * and Video adds renditions, duration and one related image through relatedItems(limit: 1).
     */
    companion object {
        /**
         * The GraphQL document sent for this operation.
         */
        fun document(): String =
            "query GetItem(\$id: ID!) { Coremedia(id: \$id) { __typename ...Item } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Contributor on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment Article on CoremediaArticle { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title contributors(roleName: \"author\") { __typename ...Contributor } }  fragment Audio on CoremediaAudio { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title duration programID }  fragment Collection on CoremediaCollection { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }  fragment ExternalLink on CoremediaExternalLink { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }  fragment Recipe on CoremediaRecipe { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title }  fragment VideoRendition on CoremediaRendition { bitrate height url width }  fragment Video on CoremediaVideo { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated renditions { __typename ...VideoRendition } subject { __typename ...SubjectTaxonomy } title duration relatedItems(limit: 1) { __typename ...ThumbnailImage } }  fragment Teaser on CoremediaTeaser { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title target { __typename ...Article ...Audio ...Collection ...ExternalLink ...Recipe ...Video } }  fragment Item on Coremedia { __typename ...Article ...Audio ...Collection ...ExternalLink ...Recipe ...Teaser ...Video }"
    }
}
