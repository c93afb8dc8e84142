/*
 * Defines the GetVideo query for the Apollo runtime. VideoIdInputAdapter writes the id variable,
 * VideoWrapperAdapter reads the response into Data, and rootField() supplies the compiled
 * selections from VideoQuerySelections. Its Video fragment asks for subject taxonomy entries,
 * image alt text and related items, none of which the by-id video query selects.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Video
import app.graphql.adapter.VideoIdInputAdapter
import app.graphql.adapter.VideoWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.VideoQuerySelections

data class GetVideoQuery(val id: String) :
    Query<GetVideoQuery.Data> {

    override fun adapter(): Adapter<Data> = VideoWrapperAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // All of this query object is handed to VideoIdInputAdapter, which decides what it writes.
        VideoIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = queryText

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(VideoQuerySelections.selections)
            .build()


    /**
     * This must equal the operation name "GetVideo" written in queryText.
     */
    override fun name(): String = "GetVideo"

    /**
     * In queryText, ThumbnailImage serves both thumbnailLink and relatedItems, and relatedItems
     * passes limit: 1. ThumbnailCropInfo is applied to cropInfo on the image and again on its
     * picture.
     */
    companion object {

        const val OPERATION_ID: String =
            "d95dcaac79a4d93a47362dacbdd9dc929d35a19515a9318693bcfcac01fadb29"

        // language=GraphQL
        val queryText: String
            get() = "query GetVideo(\$id: ID!) { CoremediaVideo(id: \$id) { __typename ...Video } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment VideoRendition on CoremediaRendition { bitrate height url width }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Video on CoremediaVideo { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated renditions { __typename ...VideoRendition } subject { __typename ...SubjectTaxonomy } title duration relatedItems(limit: 1) { __typename ...ThumbnailImage } }"
    }


    data class Data(
        val coremediaVideo: CoremediaVideo?,
    ) : Query.Data

    /**
     * video carries the Video fragment fields. The enclosing Data holds null instead when the
     * response has no video for the id.
     */
    data class CoremediaVideo(
        val typename: String,
        val video: Video,
    )
}
