package queries

import app.content.schema.QueryDefinition
import app.content3.Video
import app.graphql.adapter.ContentIdInputAdapter2
import app.graphql.adapter.VideoWrapperAdapter
import jn.b_2
import jn.d_2
import jn.q_2
import jn.s0_2
import jn.z_2
import nn.g_2
import query.VideoQuerySelections

data class GetVideoQuery(val id: String) :
    s0_2<GetVideoQuery.Data> {

    override fun a(): b_2<Data> = d_2.d(VideoWrapperAdapter, false, 1, null)

    override fun b(writer: g_2, customScalarAdapters: z_2) {
        ContentIdInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun c(): String = OPERATION_ID

    override fun d(): String = queryText

    override fun e(): q_2 =
        q_2.a_2("data", QueryDefinition.getDefinition())
            .e(VideoQuerySelections.selections)
            .c()


    override fun name(): String = "GetVideo"

    /**
     * In queryText, `relatedItems(limit: 1)` asks for at most one related item. It reuses the
     * ThumbnailImage selection also used by `thumbnailLink`, so editing that fragment changes
     * both.
     */
    companion object {

        const val OPERATION_ID: String =
            "d95dcaac79a4d93a47362dacbdd9dc929d35a19515a9318693bcfcac01fadb29"

        // language=GraphQL
        val queryText: String
            get() = "query GetVideo(\$id: ID!) { CoremediaVideo(id: \$id) { __typename ...Video } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment VideoRendition on CoremediaRendition { bitrate height url width }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Video on CoremediaVideo { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated renditions { __typename ...VideoRendition } subject { __typename ...SubjectTaxonomy } title duration relatedItems(limit: 1) { __typename ...ThumbnailImage } }"
    }


    /**
     * Null when the response's `CoremediaVideo` field is null.
     */
    data class Data(
        val CoremediaVideo: CoremediaVideo?,
    ) : s0_2.a_2

    /**
     * `video` is non-null because the Video fragment is typed on CoremediaVideo, the field's own
     * type, so it applies to every returned video.
     */
    data class CoremediaVideo(
        val __typename: String,
        val video: Video,
    )
}
