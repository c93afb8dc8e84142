/*
 * Decodes an article-type object in two stages. First it reads the object's own __typename, id and
 * thumbnailLink fields. Then three fragment adapters each reread the same object from its start
 * and pick out their own fields, and all the results are combined into one OnArticle. toJson
 * mirrors this: it writes the own fields and then lets each fragment adapter append its fields to
 * the same object. The reader must support rewind(), which in the Apollo runtime means a buffered
 * reader such as the one the obj(true) wrapper supplies.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object OnArticleAdapter : Adapter<OnArticle> {
    /**
     * Only these three names are taken in the first pass; the fragments' fields are skipped here
     * and read after rewinding.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "thumbnailLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnArticle {
        var __typename: String? = null
        var id: String? = null
        var thumbnailLink: OnArticle.ThumbnailLink? = null
         var articleContents: ArticleContents? = null
        var articleTitles: ArticleTitles? = null
        var articleDates: ArticleDates? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnailLink = OnArticleThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each fragment is read from the start of the object again
        reader.rewind()

        // Each fragment adapter is called without obj(), so it reads fields of the current object
        // directly instead of expecting a nested object.
        articleContents = ArticleContentsAdapter.fromJson(reader, customScalarAdapters)

        // Without this rewind, the next adapter would start at the end of the object and find none
        // of its fields.
        reader.rewind()

        articleTitles = ArticleTitlesAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()

        articleDates = ArticleDatesAdapter.fromJson(reader, customScalarAdapters)

        // Only __typename and id are asserted with !!; the fragment results are passed through as
        // returned.
        return OnArticle(
            __typename = __typename!!,
            id = id!!,
            thumbnailLink = thumbnailLink,
            articleContents = articleContents,
            articleTitles = articleTitles,
            articleDates = articleDates
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnArticle) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("thumbnailLink")
        OnArticleThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
        // No writer.name call precedes these, because each fragment writes its own named fields
        // into the object already being written.
        ArticleContentsAdapter.toJson(writer, customScalarAdapters, value.articleContents)
        ArticleTitlesAdapter.toJson(writer, customScalarAdapters, value.articleTitles)
        ArticleDatesAdapter.toJson(writer, customScalarAdapters, value.articleDates)
    }
}
