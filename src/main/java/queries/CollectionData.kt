/*
 * Describes one page request to a GraphQL collection for Apollo. CollectionPageInputAdapter writes
 * the variables from this object's fields, CollectionDataWrapperAdapter parses the response into
 * the nested data classes, and the root field ties parsing to the compiled selections. The
 * document declares collectionId, offset and limit as non-null, so each request sends all three.
 * Each item carries its __typename plus the fields of whichever fragments match it.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.OnArticle
import app.content3.OnAudio
import app.content3.OnTeasable
import app.content3.OnVideo
import app.graphql.adapter.CollectionPageInputAdapter
import app.graphql.adapter.CollectionDataWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.CollectionPageSelections

/** One page (offset, limit) of a collection's items, each read through the fragment its __typename matches. */
data class CollectionData(
    val collectionId: String,
    val offset: Int,
    val limit: Int,
) : Query<CollectionData.CollectionWrapper> {
    override fun adapter(): Adapter<CollectionWrapper> = CollectionDataWrapperAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query is passed, so the adapter writes the variables from its fields; their
        // names must match the document's.
        CollectionPageInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /** SHA-256 of [document]. */
    override fun id(): String = "a37e6121523b4fbbefa0277b9423fc7d3e11eed848c3f10dd38d239bd65aaa51"

    /**
     * Returns the companion's text, so both document accessors give the same string.
     */
    override fun document(): String = document

    /**
     * The root field is named data and is built from QueryDefinition with the shared
     * collection-page selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition).selections(CollectionPageSelections.selections).build()

    override fun name(): String = "CollectionData"

    /**
     * Collection is null when the server returns no collection for the id.
     */
    data class CollectionWrapper(val collection: CollectionItems?) : Query.Data

    /**
     * Entries of items and the page itself may be null, so readers must check each.
     */
    data class CollectionItems(val items: List<SearchItem?>, val page: CollectionPage?)

    /**
     * Read typename to pick the fragment field to use. A fragment on an interface such as
     * CoremediaTeasable can match alongside a concrete one, so more than one field may be set.
     */
    data class SearchItem(
        val typename: String,
        val onArticle: OnArticle?,
        val onVideo: OnVideo?,
        val onAudio: OnAudio?,
        val onTeasable: OnTeasable?,
    )

    /**
     * Any of the counts can be missing, so paging code cannot assume a total.
     */
    data class CollectionPage(val offset: Int?, val size: Int?, val total: Int?)

    companion object {
        /**
         * Dollar signs are escaped so the variables reach the server literally rather than as
         * Kotlin templates. Every spread fragment is defined in this one string. Images ask for
         * both the 16x9 feature crop and the 1x1 thumbnail crop, on the image and on its nested
         * picture.
         */
        val document: String
            get() = "query CollectionData(\$collectionId: ID!, \$offset: Int!, \$limit: Int!) { CoremediaCollection(id: \$collectionId) { items(offset: \$offset, limit: \$limit) { __typename ...OnArticle ...OnVideo ...OnAudio ...OnTeasable } pagination { offset size total } } }  fragment FeatureCrop on CoremediaImage { feature: cropInfo(ratio: \"16x9\") { key value { url } } }  fragment ThumbnailCrop on CoremediaImage { thumb: cropInfo(ratio: \"1x1\") { key value { url } } }  fragment AudioDates on CoremediaAudio { firstUpdated lastUpdated publicationDate }  fragment AudioTitles on CoremediaAudio { shortTeaserTitle sortTitle teaserTitle title }  fragment AudioContents on CoremediaAudio { contentSource contentType contentGenre canonicalURL duration importance infoSource lang }  fragment VideoDates on CoremediaVideo { firstUpdated lastUpdated publicationDate }  fragment Renditions on CoremediaRendition { audioBitrate audioCodec bitrate codec contentType fileExtension fileName fileSize height pixelAspectRatio url width }  fragment VideoTitles on CoremediaVideo { shortTeaserTitle sortTitle teaserTitle title }  fragment VideoContents on CoremediaVideo { contentSource contentType contentGenre canonicalURI canonicalURL duration importance infoSource lang }  fragment ArticleDates on CoremediaArticle { firstUpdated lastUpdated publicationDate }  fragment Images on CoremediaImage { __typename contentType ...ThumbnailCrop ...FeatureCrop picture { __typename ...ThumbnailCrop ...FeatureCrop } }  fragment ArticleTitles on CoremediaArticle { shortTeaserTitle sortTitle teaserTitle title }  fragment ArticleContents on CoremediaArticle { contentSource contentType contentGenre canonicalURL canonicalURI importance infoSource lang }  fragment OnTeasable on CoremediaTeasable { canonicalURI canonicalURL shortTeaserTitle teaserTitle teaserText { plainText } }  fragment OnAudio on CoremediaAudio { __typename id ...AudioContents ...AudioTitles uri programID thumbnailLink { __typename ...Images } renditions { __typename ...Renditions } ...AudioDates }  fragment OnVideo on CoremediaVideo { __typename id ...VideoContents ...VideoTitles renditions { __typename ...Renditions } thumbnailLink { __typename ...Images } ...VideoDates }  fragment OnArticle on CoremediaArticle { __typename id ...ArticleContents ...ArticleTitles thumbnailLink { __typename ...Images } ...ArticleDates }"
    }
}
