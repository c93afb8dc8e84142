/*
 * Holds the analytics details of a link tap (the item's id, source, position and module), which
 * can travel as a Parcelable in a Bundle or as JSON.
 */
package app.apollo.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("au.net.rentatia.apollo.common.analytics.ApolloLinkReferrer")
data class ArticleTrackingInfo(
    val contentId: String,
    val contentSource: ContentSource,
    val itemPosition: Int,
    val moduleLabel: String,
    val moduleId: String,
    val moduleContext: String,
    val recipeId: String? = null,
    val variantId: String? = null,
    val listPosition: Int? = null,
) : Parcelable
