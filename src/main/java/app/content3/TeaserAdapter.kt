/*
 * Converts a Teaser fragment between its JSON response object and the Teaser data class. fromJson
 * walks the object's keys once, matches each against RESPONSE_NAMES and stores its value in a
 * local slot, so keys may arrive in any order. It builds Teaser only after the loop. Nested
 * thumbnailLink, subject and target values are handed to their own adapters, wrapped for
 * buffering, nullability and lists.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TeaserAdapter : Adapter<Teaser> {
    /**
     * Each name's position is the index selectName returns, so it must stay in step with the
     * numbered branches in fromJson; inserting a name in the middle shifts every later branch.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "contentType",
        "contentSource",
        "canonicalURL",
        "shortTeaserTitle",
        "teaserTitle",
        "thumbnailLink",
        "contentGenre",
        "firstUpdated",
        "lastUpdated",
        "subject",
        "title",
        "target"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Teaser {
        // Every slot starts null, and one the response never names stays null, which nullable
        // fields accept but the non-null assertions below reject.
        var _id: String? = null
        var _contentType: String? = null
        var _contentSource: String? = null
        var _canonicalURL: String? = null
        var _shortTeaserTitle: String? = null
        var _teaserTitle: String? = null
        var _thumbnailLink: Teaser.ThumbnailLink? = null
        var _contentGenre: String? = null
        var _firstUpdated: String? = null
        var _lastUpdated: String? = null
        var _subject: List<Teaser.Subject?>? = null
        var _title: String? = null
        var _target: Teaser.Target2? = null
        while (true) {
            // A repeated key overwrites the earlier value, and any result outside 0 to 12 ends the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> _contentType = StringAdapter.fromJson(reader, customScalarAdapters)

                2 -> _contentSource = StringAdapter.fromJson(reader, customScalarAdapters)

                3 -> _canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> _shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> _teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // obj(true) reads the nested object buffered so its adapter can rewind it, and
                // nullable() turns a JSON null into a null thumbnailLink.
                6 -> _thumbnailLink = TeaserThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                7 -> _contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                8 -> _firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                9 -> _lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // list() requires the array itself, while nullable() lets single entries be null;
                // for example [null, {...}] yields a two-item list whose first item is null.
                10 -> _subject =
                    TeaserSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)

                11 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                12 -> _target = TeaserTarget2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // The !! on id, contentType, contentSource and subject throws NullPointerException when
        // that key was absent, so a response without "subject" fails here rather than giving an
        // empty list.
        return Teaser(
            id = _id!!,
            contentType = _contentType!!,
            contentSource = _contentSource!!,
            canonicalURL = _canonicalURL,
            shortTeaserTitle = _shortTeaserTitle,
            teaserTitle = _teaserTitle,
            thumbnailLink = _thumbnailLink,
            contentGenre = _contentGenre,
            firstUpdated = _firstUpdated,
            lastUpdated = _lastUpdated,
            subject = _subject!!,
            title = _title,
            target = _target
        )
    }

    /**
     * Writes all thirteen keys in RESPONSE_NAMES order and emits null values explicitly through
     * the nullable adapters, so every key appears in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Teaser) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("canonicalURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
        writer.name("shortTeaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
        writer.name("teaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("thumbnailLink")
        TeaserThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
        writer.name("contentGenre")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
        writer.name("firstUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
        writer.name("subject")
        TeaserSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("target")
        TeaserTarget2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.target)
    }
}
