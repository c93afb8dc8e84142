/*
 * Holds an article's source, type, genre, URL, importance and language fields as fragment data;
 * only contentSource and contentType cannot be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class ArticleContents(
    val contentSource: String,
    val contentType: String,
    val contentGenre: String?,
    val canonicalURL: String?,
    val canonicalURI: String?,
    val importance: Int?,
    val infoSource: String?,
    val lang: String?,

) : Fragment.Data
