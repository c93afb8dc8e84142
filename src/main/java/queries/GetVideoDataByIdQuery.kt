/*
 * Defines a GraphQL query that loads one video by id for the Apollo runtime.
 * VideoDataByIdInputAdapter writes the variables, and CoremediaVideoWrapperAdapter reads the
 * response into VideoDataByIdData, whose video holds the OnVideo fragment data. In the GraphQL
 * text, OnVideo is assembled from smaller fragments for contents, titles, renditions, images and
 * dates, all defined after the operation in one string.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.OnVideo
import app.graphql.adapter.CoremediaVideoWrapperAdapter
import app.graphql.adapter.VideoDataByIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.VideoDataByIdQuerySelections

data class GetVideoDataByIdQuery(val id: String) : Query<GetVideoDataByIdQuery.VideoDataByIdData> {

    /**
     * obj() wraps the data adapter so that it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<VideoDataByIdData> =
        CoremediaVideoWrapperAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VideoDataByIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = queryText

    /**
     * The root field is named "data", is typed by QueryDefinition.definition and carries the
     * selections prepared for this operation.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(VideoDataByIdQuerySelections.selections)
            .build()


    /**
     * This returns the same operation name that queryText declares.
     */
    override fun name(): String = "GetVideoDataById"

    /**
     * The Images fragment uses the aliases thumb and feature so it can request cropInfo twice,
     * once with ratio "1x1" and once with "16x9". GraphQL does not allow one response key to carry
     * the same field with different arguments. Both crop fragments are applied to the image and to
     * its picture.
     */
    companion object {

        const val OPERATION_ID: String =
            "2f06966f04dd1b90e67b25de7d0181e8ca2a61fbfa7d522f38ddfc8ca0a63692"

        // language=GraphQL
        val queryText: String
            get() = "query GetVideoDataById(\$id: ID!) { CoremediaVideo(id: \$id) { __typename ...OnVideo } }  fragment VideoContents on CoremediaVideo { contentSource contentType contentGenre canonicalURI canonicalURL duration importance infoSource lang }  fragment VideoTitles on CoremediaVideo { shortTeaserTitle sortTitle teaserTitle title }  fragment Renditions on CoremediaRendition { audioBitrate audioCodec bitrate codec contentType fileExtension fileName fileSize height pixelAspectRatio url width }  fragment ThumbnailCrop on CoremediaImage { thumb: cropInfo(ratio: \"1x1\") { key value { url } } }  fragment FeatureCrop on CoremediaImage { feature: cropInfo(ratio: \"16x9\") { key value { url } } }  fragment Images on CoremediaImage { __typename contentType ...ThumbnailCrop ...FeatureCrop picture { __typename ...ThumbnailCrop ...FeatureCrop } }  fragment VideoDates on CoremediaVideo { firstUpdated lastUpdated publicationDate }  fragment OnVideo on CoremediaVideo { __typename id ...VideoContents ...VideoTitles renditions { __typename ...Renditions } thumbnailLink { __typename ...Images } ...VideoDates }"
    }


    data class VideoDataByIdData(
        val coremediaVideo: CoremediaVideoById?,
    ) : Query.Data

    /**
     * The video holds __typename plus the OnVideo fragment. onVideo is declared non-null, unlike
     * the nullable coremediaVideo that contains it.
     */
    data class CoremediaVideoById(
        val typename: String,
        val onVideo: OnVideo,
    )
}
