/*
 * Immutable holder for an audio fragment's fields; only contentSource and contentType must be
 * present, and every other field may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class AudioContents(val contentSource: String,
                         val contentType: String,
                         val contentGenre: String?,
                         val canonicalURL: String?,
                         val duration: Int?,
                         val importance: Int?,
                         val infoSource: String?,
                         val lang: String?
): Fragment.Data
