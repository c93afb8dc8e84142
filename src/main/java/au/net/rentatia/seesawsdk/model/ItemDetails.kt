/*
 * Serializable item summary; without @SerializedName, name-based JSON mapping uses property names,
 * underscores included.
 */
package au.net.rentatia.seesawsdk.model

import java.io.Serializable

data class ItemDetails(
    val _entity: String,
    val _links: Links,
    val displayTitle: String,
    val episodeCount: Int?,
    val id: Long,
    val thumbnail: String,
    val title: String,
    val type: String,
    val updated: String
) : Serializable
