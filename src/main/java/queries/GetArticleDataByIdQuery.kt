/*
 * Defines an Apollo Kotlin query that fetches one Coremedia item by id and reads it through the
 * OnCoremedia fragment. That fragment spreads type-specific fragments for articles, audio,
 * teasers, videos and recipes. At runtime Apollo calls serializeVariables to write the id variable
 * and parses the response into Data with adapter(). rootField supplies the compiled selection tree
 * that the normalized cache walks, so it must describe the same shape as document.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.OnCoremedia
import app.graphql.adapter.ArticleWriteAdapter
import app.graphql.adapter.ArticleDataByIdDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.ContentUnionSelections

/**
 * id is the only variable and fills $id, which the document declares as a non-null ID!.
 */
data class GetArticleDataByIdQuery(
    val id: String,
) : Query<GetArticleDataByIdQuery.Data> {
    /**
     * obj() wraps the data adapter so that it reads the enclosing JSON object of the response.
     */
    override fun adapter(): Adapter<Data> = ArticleDataByIdDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // ArticleWriteAdapter writes the variables object, so the field it emits must be named id
        // to match $id in the document.
        ArticleWriteAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String =
        "78baa66f53a0d85eabe2fcb4a02d2e7af74c9d8baee85eaec0627040aa5a8f5a"

    override fun document(): String = document

    /**
     * Builds the root "data" field of the query type from ContentUnionSelections. Apollo's cache
     * reads this tree rather than parsing document.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition).selections(ContentUnionSelections.selections).build()

    /**
     * Must equal the operation name declared in document.
     */
    override fun name(): String = "GetArticleDataById"

    companion object {
        /**
         * The backslash before each $ stops Kotlin string templating, so $id reaches the server
         * literally. Every fragment that is spread is also defined in the same string, as GraphQL
         * requires. For each returned item, only the spreads whose type condition matches its
         * __typename contribute fields. For example, a CoremediaVideo fills OnVideo and
         * OnTeasable, while OnArticle stays empty.
         */
        val document: String
            get() = "query GetArticleDataById(\$id: ID!) { Coremedia(id: \$id) { __typename ...OnCoremedia } }  fragment ArticleContents on CoremediaArticle { contentSource contentType contentGenre canonicalURL canonicalURI importance infoSource lang }  fragment ArticleTitles on CoremediaArticle { shortTeaserTitle sortTitle teaserTitle title }  fragment ThumbnailCrop on CoremediaImage { thumb: cropInfo(ratio: \"1x1\") { key value { url } } }  fragment FeatureCrop on CoremediaImage { feature: cropInfo(ratio: \"16x9\") { key value { url } } }  fragment Images on CoremediaImage { __typename contentType ...ThumbnailCrop ...FeatureCrop picture { __typename ...ThumbnailCrop ...FeatureCrop } }  fragment ArticleDates on CoremediaArticle { firstUpdated lastUpdated publicationDate }  fragment OnArticle on CoremediaArticle { __typename id ...ArticleContents ...ArticleTitles thumbnailLink { __typename ...Images } ...ArticleDates }  fragment AudioContents on CoremediaAudio { contentSource contentType contentGenre canonicalURL duration importance infoSource lang }  fragment AudioTitles on CoremediaAudio { shortTeaserTitle sortTitle teaserTitle title }  fragment Renditions on CoremediaRendition { audioBitrate audioCodec bitrate codec contentType fileExtension fileName fileSize height pixelAspectRatio url width }  fragment AudioDates on CoremediaAudio { firstUpdated lastUpdated publicationDate }  fragment OnAudio on CoremediaAudio { __typename id ...AudioContents ...AudioTitles uri programID thumbnailLink { __typename ...Images } renditions { __typename ...Renditions } ...AudioDates }  fragment OnTeasable on CoremediaTeasable { canonicalURI canonicalURL shortTeaserTitle teaserTitle teaserText { plainText } }  fragment Subject on CoremediaTaxonomy { id name }  fragment TeaserSubjects on CoremediaTeaser { subject { __typename ...Subject } }  fragment ArticleSubjects on CoremediaArticle { subject { __typename ...Subject } }  fragment AudioSubjects on CoremediaAudio { subject { __typename ...Subject } }  fragment VideoSubjects on CoremediaVideo { subject { __typename ...Subject } }  fragment TeaserDates on CoremediaTeaser { firstUpdated lastUpdated }  fragment OnTeaser on CoremediaTeaser { __typename id contentSource contentType ...OnTeasable subject { __typename ...Subject } target { __typename id contentSource contentType ...OnTeasable ...TeaserSubjects ...ArticleSubjects ...AudioSubjects ...VideoSubjects } ...TeaserDates }  fragment VideoContents on CoremediaVideo { contentSource contentType contentGenre canonicalURI canonicalURL duration importance infoSource lang }  fragment VideoTitles on CoremediaVideo { shortTeaserTitle sortTitle teaserTitle title }  fragment VideoDates on CoremediaVideo { firstUpdated lastUpdated publicationDate }  fragment OnVideo on CoremediaVideo { __typename id ...VideoContents ...VideoTitles renditions { __typename ...Renditions } thumbnailLink { __typename ...Images } ...VideoDates }  fragment RecipeContents on CoremediaRecipe { contentSource contentType canonicalURL canonicalURI importance infoSource lang }  fragment RecipeTitles on CoremediaRecipe { shortTeaserTitle sortTitle teaserTitle title }  fragment RecipeDates on CoremediaRecipe { firstUpdated lastUpdated publicationDate }  fragment OnRecipe on CoremediaRecipe { __typename id ...RecipeContents ...RecipeTitles thumbnailLink { __typename ...Images } ...RecipeDates }  fragment OnCoremedia on Coremedia { __typename id contentSource contentType ...OnArticle ...OnAudio ...OnTeasable ...OnTeaser ...OnVideo ...OnRecipe }"
    }

    /**
     * coremedia is non-null here, unlike in GetArticleQuery and GetAudioDataByIdQuery, so Data has
     * no way to represent a missing item.
     */
    data class Data(val coremedia: Coremedia) : Query.Data

    /**
     * typename holds the response's __typename, and onCoremedia holds the fields chosen by the
     * OnCoremedia fragment.
     */
    data class Coremedia(val typename: String, val onCoremedia: OnCoremedia)
}
