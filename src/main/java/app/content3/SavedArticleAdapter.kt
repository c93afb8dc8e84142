/*
 * Converts SavedArticle to and from JSON. fromJson fills twelve locals from whatever names the
 * reader offers, then builds the article. Three strings and both lists are required, and the other
 * fields may be null. toJson writes all twelve names in FIELD_NAMES order. Nested teaser text,
 * thumbnail, subject and contributor objects are handed to their own SavedArticle*Adapter objects.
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

/**
 * Reads and writes SavedArticle field by field. The names written in toJson must match FIELD_NAMES so
 * that fromJson can read them back.
 */
object SavedArticleAdapter : Adapter<SavedArticle> {
  /**
   * A name's position in this list is its branch number in fromJson. Inserting or reordering a name
   * without renumbering the branches puts values into the wrong field.
   */
  val FIELD_NAMES: List<String> = listOf(
  "id", "contentType", "contentSource", "firstUpdated", "lastUpdated", "canonicalURL", "teaserTitle", "contentGenre", "teaserText", "thumbnailLink", "subject", "contributors")

  /**
   * No beginObject or endObject is called here, so the reader must already be inside the object.
   * Example: {"id":"a","contentType":"t","contentSource":"s","subject":[],"contributors":[]}
   * yields an article with empty subject and contributor lists and its seven other fields null.
   * Fields may arrive in any order, and a repeated name keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedArticle {
    // id, contentType, contentSource, subject and contributors must be present: the else branch
    // applies !! to them, which throws NullPointerException if any of them is still null.
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var canonicalURL: String? = null
    var teaserTitle: String? = null
    var contentGenre: String? = null
    var teaserText: SavedArticle.TeaserText? = null
    var thumbnailLink: SavedArticle.ThumbnailLink? = null
    var subject: List<SavedArticle.Subject?>? = null
    var contributors: List<SavedArticle.Contributor?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> { id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> { contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> { contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Branches 3 to 7 use NullableStringAdapter, matching the String? fields SavedArticle
        // accepts for them, while branches 0 to 2 use StringAdapter for its required strings.
        3 -> { firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        4 -> { lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        5 -> { canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        6 -> { teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        7 -> { contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        8 -> { teaserText = SavedArticleTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        // thumbnailLink, subject and contributors are wrapped with obj(true), which buffers the
        // object. SavedArticleSubjectAdapter depends on this because it calls reader.rewind() to
        // read its object a second time.
        9 -> { thumbnailLink = SavedArticleThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        // Reads a JSON array whose items may be null; an empty array becomes an empty list, which
        // passes the !! check.
        10 -> { subject = SavedArticleSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        }
        11 -> { contributors = SavedArticleContributorAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        }
        else -> return SavedArticle(id!!, contentType!!, contentSource!!, firstUpdated, lastUpdated, canonicalURL, teaserTitle, contentGenre, teaserText, thumbnailLink, subject!!, contributors!!)
      }
    }
  }

  /**
   * Writes every field in FIELD_NAMES order, null ones included, using the same adapters as fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedArticle) {
    // Like fromJson, this opens no object, so the caller must already have begun one on writer.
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
    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
    writer.name("teaserText")
    // teaserText uses obj() and thumbnailLink uses obj(true), the same wrappers as branches 8 and
    // 9, so the output reads back the same way.
    SavedArticleTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    SavedArticleThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("subject")
    SavedArticleSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
    writer.name("contributors")
    SavedArticleContributorAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.contributors)
  }
}
