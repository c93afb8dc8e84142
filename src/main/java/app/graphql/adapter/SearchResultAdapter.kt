/*
 * Parses and writes one entry of the collection's items, a polymorphic object told apart by
 * __typename. fromJson reads the typename, then for each of four fragments checks whether the
 * typename is among that fragment's possible types and, if so, rewinds and lets the fragment
 * adapter read the whole object again. One object can fill several fragments: a CoremediaArticle
 * fills both onArticle and onTeasable. toJson writes the typename and then each non-null fragment
 * into the same object.
 */
package app.graphql.adapter

import app.content3.OnArticleAdapter
import app.content3.OnAudioAdapter
import app.content3.OnVideoAdapter
import app.content3.OnArticle
import app.content3.OnAudio
import app.content3.OnTeasable
import app.content3.OnVideo
import app.content3.OnTeasableAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import queries.CollectionData

object SearchResultAdapter : Adapter<CollectionData.SearchItem> {

    /**
     * Only __typename is picked out in the first pass; every other field is left for the fragment
     * adapters.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionData.SearchItem {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here with IllegalStateException, before any fragment is read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // each fragment is read from the same object when the typename matches it
        var onArticle: OnArticle? = null
        // Rewinding depends on the buffered reader that CollectionDataItemsAdapter requests with
        // obj(true); each check below repeats the rewind because the previous fragment read moved
        // the reader.
        if (possibleTypes("CoremediaArticle").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onArticle = OnArticleAdapter.fromJson(reader, customScalarAdapters)
        }
        var onVideo: OnVideo? = null
        // Only CoremediaVideo matches, so onVideo stays null for every other typename.
        if (possibleTypes("CoremediaVideo").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onVideo = OnVideoAdapter.fromJson(reader, customScalarAdapters)
        }
        var onAudio: OnAudio? = null
        // Only CoremediaAudio matches; such an object also fills onTeasable below.
        if (possibleTypes("CoremediaAudio").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onAudio = OnAudioAdapter.fromJson(reader, customScalarAdapters)
        }
        var onTeasable: OnTeasable? = null
        // This list includes article, audio and video too, so those types get onTeasable in
        // addition to their own fragment, while for example CoremediaImage fills only onTeasable;
        // a typename in none of the lists leaves all four fragments null.
        if (possibleTypes("CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection", "CoremediaDownloadObject", "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm", "CoremediaGallery", "CoremediaGame", "CoremediaGroup", "CoremediaHTMLFragment", "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson", "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser", "CoremediaTicker", "CoremediaTrack", "CoremediaVideo").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onTeasable = OnTeasableAdapter.fromJson(reader, customScalarAdapters)
        }
        // Each matching fragment costs one more pass over the object: a CoremediaVideo entry is
        // read three times, once for the typename, once for onVideo and once for onTeasable.
        return CollectionData.SearchItem(
                typename,
                onArticle,
                onVideo,
                onAudio,
                onTeasable
        )
    }

    /**
     * A null fragment writes nothing, so the output holds __typename plus the fields of just the
     * fragments that were read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionData.SearchItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.onArticle != null) {
            OnArticleAdapter.toJson(writer, customScalarAdapters, value.onArticle)
        }
        if (value.onVideo != null) {
            OnVideoAdapter.toJson(writer, customScalarAdapters, value.onVideo)
        }
        if (value.onAudio != null) {
            OnAudioAdapter.toJson(writer, customScalarAdapters, value.onAudio)
        }
        if (value.onTeasable != null) {
            OnTeasableAdapter.toJson(writer, customScalarAdapters, value.onTeasable)
        }
    }
}
