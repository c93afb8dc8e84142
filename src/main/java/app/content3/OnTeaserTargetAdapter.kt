/*
 * Parses and serializes OnTeaser.Target, a teaser target whose four scalar fields are required and
 * whose type-specific fragments are filled only for matching __typename values. fromJson first
 * reads the scalars in one pass. Then, for each fragment whose type condition holds, it rewinds
 * the reader and hands the whole object to that fragment's adapter. toJson writes the scalars and
 * then lets each non-null fragment adapter add its own fields to the same object, so the output is
 * one flat object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object OnTeaserTargetAdapter : Adapter<OnTeaser.Target> {

    /**
     * Positions in this list are the indices selectName returns and must line up with the when
     * branches below. Fragment fields are not listed, because their adapters read them on later
     * passes.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "contentSource", "contentType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnTeaser.Target {
        var typename: String? = null
        var id: String? = null
        var contentSource: String? = null
        var contentType: String? = null
        var onTeasable: OnTeasable? = null
        var teaserSubjects: TeaserSubjects? = null
        var articleSubjects: ArticleSubjects? = null
        var audioSubjects: AudioSubjects? = null
        var videoSubjects: VideoSubjects? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // checkNotNull throws IllegalStateException with this message when the key is absent;
        // after it, typename is smart-cast to String for the type checks.
        checkNotNull(typename) { "__typename was not found" }

        // Each matching fragment re-reads the same object from its start
        if (possibleTypes("CoremediaArticle",  "CoremediaAudio",  "CoremediaBook",  "CoremediaCollection",  "CoremediaDownloadObject",  "CoremediaExternalLink",  "CoremediaFeed",  "CoremediaFilm",  "CoremediaGallery",  "CoremediaGame",  "CoremediaGroup",  "CoremediaHTMLFragment",  "CoremediaImage",  "CoremediaInteractive",  "CoremediaMap",  "CoremediaPerson",  "CoremediaProgram",  "CoremediaRecipe",  "CoremediaSeries",  "CoremediaTeaser",  "CoremediaTicker",  "CoremediaTrack",  "CoremediaVideo").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onTeasable = OnTeasableAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("CoremediaTeaser").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            teaserSubjects = TeaserSubjectsAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("CoremediaArticle").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            articleSubjects = ArticleSubjectsAdapter.fromJson(reader, customScalarAdapters)
        }
        // Several conditions can hold at once. For typename CoremediaAudio both the long list
        // above and this block match, giving onTeasable and audioSubjects while teaserSubjects,
        // articleSubjects and videoSubjects stay null. A type outside the long list leaves all
        // five fragments null.
        if (possibleTypes("CoremediaAudio").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            audioSubjects = AudioSubjectsAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("CoremediaVideo").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            videoSubjects = VideoSubjectsAdapter.fromJson(reader, customScalarAdapters)
        }
        // id, contentSource and contentType are required: any absent key makes its !! throw
        // NullPointerException, and only after every fragment pass has run.
        return OnTeaser.Target(
            __typename = typename,
            id = id!!,
            contentSource = contentSource!!,
            contentType = contentType!!,
            onTeasable = onTeasable,
            teaserSubjects = teaserSubjects,
            articleSubjects = articleSubjects,
            audioSubjects = audioSubjects,
            videoSubjects = videoSubjects
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnTeaser.Target) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        // Each fragment adapter writes its fields without braces, so skipping the null ones leaves
        // a single object holding only the fragments that were parsed.
        if (value.onTeasable != null) {
            OnTeasableAdapter.toJson(writer, customScalarAdapters, value.onTeasable)
        }
        if (value.teaserSubjects != null) {
            TeaserSubjectsAdapter.toJson(writer, customScalarAdapters, value.teaserSubjects)
        }
        if (value.articleSubjects != null) {
            ArticleSubjectsAdapter.toJson(writer, customScalarAdapters, value.articleSubjects)
        }
        if (value.audioSubjects != null) {
            AudioSubjectsAdapter.toJson(writer, customScalarAdapters, value.audioSubjects)
        }
        if (value.videoSubjects != null) {
            VideoSubjectsAdapter.toJson(writer, customScalarAdapters, value.videoSubjects)
        }
    }
}
