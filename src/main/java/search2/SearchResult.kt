/*
 * Holds one search hit read by kotlinx.serialization; each field has a default, so absent keys
 * decode as null, or 0 for importance. The media checks below scan docTypes, which is rebuilt from
 * featuredMedia on every access.
 */
package search2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("au.net.rentatia.apollo.search.SearchResult")
data class SearchResult(
    val title: String? = null,
    val id: String? = null,
    val dates: SearchDates? = null,
    val importance: Int? = 0,
    val docType: String? = null,
    val canonicalURL: String? = null,
    val contentSource: String? = null,
    val synopsis: String? = null,
    val defaultThumbnail: JsonElement? = null,
    val featuredMedia: List<Map<String, String>>? = null
) {
    // The "docType" entries of the featured media, skipping items without one
    val docTypes: List<String>
        get() = (featuredMedia?.mapNotNull { it["docType"] } ?: emptyList())

    /**
     * True only when some featured media docType equals "Audio" exactly, case included.
     */
    fun hasAudio(): Boolean {
        return docTypes.contains("Audio")
    }

    /**
     * Same exact-match rule, for "Video".
     */
    fun hasVideo(): Boolean {
        return docTypes.contains("Video")
    }
}
