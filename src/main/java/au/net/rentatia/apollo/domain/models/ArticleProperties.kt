/*
 * Parcelable identity of an article: its id, canonical URL and document type.
 */
package au.net.rentatia.apollo.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleProperties(
    val id: String,
    val canonicalUrl: String,
    val docType: String
) : Parcelable
