/*
 * Reads a Coremedia content union in stages, starting with the four shared scalar keys. Then, for
 * each fragment whose possibleTypes set contains the __typename, it rewinds and lets that
 * fragment's adapter read the whole object again. The typename alone decides which of the six
 * fragment results are non-null; several can be set at once, since CoremediaArticle, for instance,
 * is in both the article and the teasable lists. toJson writes the scalars and then each non-null
 * fragment flat into the same object. Reading needs a reader that can rewind, and each fragment
 * read must come after its own rewind.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object OnCoremediaAdapter : Adapter<OnCoremedia> {
    /**
     * Each name's position must match its branch number in fromJson, so reordering this list alone stores
     * values in the wrong variables.
     */
    val FIELD_NAMES = listOf("__typename", "id", "contentSource", "contentType")

    /**
     * Example: __typename CoremediaTeaser makes onTeasable and onTeaser non-null and leaves
     * onArticle, onAudio, onVideo and onRecipe null. The reader is rewound twice, once for each of
     * those two reads.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCoremedia {
        var __typename: String? = null
        var id: String? = null
        var contentSource: String? = null
        var contentType: String? = null

        // Any result other than 0 to 3 ends the loop; a field that appears twice keeps its last
        // value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Only __typename gets a message; a missing id, contentSource or contentType fails later
        // at the !! in the constructor call with a NullPointerException.
        check(__typename != null) { "__typename was not found" }

        // Each matching fragment rewinds the reader and reads the object again.
        val onArticle = if (possibleTypes("CoremediaArticle").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // The scalar loop has already read past the object's keys, so the article fragment
            // must restart from the first key.
            reader.rewind()
            // OnArticleAdapter reads __typename and id again and rewinds the same reader three
            // more times for its own fragments, so an article object is scanned repeatedly.
            OnArticleAdapter.fromJson(reader, customScalarAdapters)
        } else null

        val onAudio = if (possibleTypes("CoremediaAudio").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            // OnAudioAdapter requires uri and renditions as well, so a CoremediaAudio object
            // without them throws here rather than at the constructor below.
            OnAudioAdapter.fromJson(reader, customScalarAdapters)
        } else null

        // Every typename in this list, including CoremediaTeaser, CoremediaVideo and
        // CoremediaRecipe, also fills onTeasable; a typename outside it leaves onTeasable null.
        val onTeasable = if (possibleTypes(
                    "CoremediaArticle",
                    "CoremediaAudio",
                    "CoremediaBook",
                    "CoremediaCollection",
                    "CoremediaDownloadObject",
                    "CoremediaExternalLink",
                    "CoremediaFeed",
                    "CoremediaFilm",
                    "CoremediaGallery",
                    "CoremediaGame",
                    "CoremediaGroup",
                    "CoremediaHTMLFragment",
                    "CoremediaImage",
                    "CoremediaInteractive",
                    "CoremediaMap",
                    "CoremediaPerson",
                    "CoremediaProgram",
                    "CoremediaRecipe",
                    "CoremediaSeries",
                    "CoremediaTeaser",
                    "CoremediaTicker",
                    "CoremediaTrack",
                    "CoremediaVideo"
                ).evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // A typename outside every list skips all six reads, so an unrecognized type still
            // yields an OnCoremedia with only the four scalars set.
            reader.rewind()
            OnTeasableAdapter.fromJson(reader, customScalarAdapters)
        } else null

        val onTeaser = if (possibleTypes("CoremediaTeaser").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            // A CoremediaTeaser object has already been read once by OnTeasableAdapter and is read
            // again here, each time after its own rewind.
            OnTeaserAdapter.fromJson(reader, customScalarAdapters)
        } else null

        val onVideo = if (possibleTypes("CoremediaVideo").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            OnVideoAdapter.fromJson(reader, customScalarAdapters)
        } else null

        val onRecipe = if (possibleTypes("CoremediaRecipe").evaluate(
                customScalarAdapters.adapterContext.variables(),
                __typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            OnRecipeAdapter.fromJson(reader, customScalarAdapters)
        } else null

        // The arguments are positional, so their order must follow the OnCoremedia constructor.
        // __typename needs no !! because the check above smart-casts it to non-null.
        return OnCoremedia(
            __typename,
            id!!,
            contentSource!!,
            contentType!!,
            onArticle,
            onAudio,
            onTeasable,
            onTeaser,
            onVideo,
            onRecipe
        )
    }

    /**
     * The four scalar fields come first; fragment fields follow with no name written before them,
     * so they land in the same object, in the order fromJson checks them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCoremedia) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)

        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

        // These null checks mirror the possibleTypes branches in fromJson, so a fragment left null
        // on read writes nothing here.
        if (value.onArticle != null) {
            OnArticleAdapter.toJson(writer, customScalarAdapters, value.onArticle)
        }
        if (value.onAudio != null) {
            OnAudioAdapter.toJson(writer, customScalarAdapters, value.onAudio)
        }
        // For a CoremediaArticle both onArticle and onTeasable are non-null, so both adapters
        // write their fields into this one object.
        if (value.onTeasable != null) {
            OnTeasableAdapter.toJson(writer, customScalarAdapters, value.onTeasable)
        }
        if (value.onTeaser != null) {
            OnTeaserAdapter.toJson(writer, customScalarAdapters, value.onTeaser)
        }
        if (value.onVideo != null) {
            OnVideoAdapter.toJson(writer, customScalarAdapters, value.onVideo)
        }
        if (value.onRecipe != null) {
            OnRecipeAdapter.toJson(writer, customScalarAdapters, value.onRecipe)
        }
    }
}
