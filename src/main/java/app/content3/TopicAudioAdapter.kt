/*
 * Converts TopicAudio to and from JSON. fromJson gathers ten fields by name in any order and
 * builds the audio item once selectName returns a number with no branch. id, contentType and
 * contentSource are required, and the rest may be null. toJson writes all ten names in FIELD_NAMES
 * order. Teaser text and thumbnail objects are handed to TopicAudioTeaserTextAdapter and
 * TopicAudioThumbnailLinkAdapter.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes TopicAudio. The branch numbers in fromJson follow the positions in FIELD_NAMES, and toJson
 * writes the same names in the same order.
 */
object TopicAudioAdapter : Adapter<TopicAudio> {
  /**
   * Adding or reordering a name here requires renumbering the branches in fromJson to match.
   */
  val FIELD_NAMES: List<String> = listOf(
  "id", "contentType", "contentSource", "firstUpdated", "lastUpdated", "canonicalURL", "teaserTitle", "teaserText", "thumbnailLink", "duration")

  /**
   * The reader must already be inside the object, since no beginObject is called here. Example:
   * {"id":"x","contentType":"audio","contentSource":"s","duration":90} gives duration 90 with the
   * six other optional fields null. A repeated name keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicAudio {
    // If id, contentType or contentSource is never read, the !! in the else branch throws
    // NullPointerException. Every other local may stay null, because TopicAudio takes them as
    // nullable.
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var canonicalURL: String? = null
    var teaserTitle: String? = null
    var teaserText: TopicAudio.TeaserText? = null
    var thumbnailLink: TopicAudio.ThumbnailLink? = null
    // Read by NullableIntAdapter, so a JSON null or a missing duration both leave it null.
    var duration: Int? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> { id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> { contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> { contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        3 -> { firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        4 -> { lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        5 -> { canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        6 -> { teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        7 -> { teaserText = TopicAudioTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        // thumbnailLink is wrapped with obj(true), which buffers the object, while teaserText uses
        // plain obj(); toJson uses the same pair so written output reads back alike.
        8 -> { thumbnailLink = TopicAudioThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        9 -> { duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> return TopicAudio(id!!, contentType!!, contentSource!!, firstUpdated, lastUpdated, canonicalURL, teaserTitle, teaserText, thumbnailLink, duration)
      }
    }
  }

  /**
   * Writes every field, null ones included, using the adapters fromJson reads them with.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicAudio) {
    // Opens no object of its own, so the caller must already have begun one on writer before the
    // first name is written.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("teaserText")
    TopicAudioTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    TopicAudioThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
  }
}
