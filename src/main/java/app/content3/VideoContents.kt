/*
 * Fragment data for video metadata: contentSource and contentType are required, while the other
 * seven fields, including two integers, may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class VideoContents(
    val contentSource: String,
    val contentType: String,
    val contentGenre: String?,
    val canonicalURI: String?,
    val canonicalURL: String?,
    val duration: Int?,
    val importance: Int?,
    val infoSource: String?,
    val lang: String?,
) : Fragment.Data
