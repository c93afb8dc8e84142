package search2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serialized keys do not match the property names they fill.
@Serializable
data class SearchDates(
    @SerialName("published") val displayPublished: String? = null,
    @SerialName("updated") val published: String? = null,
    @SerialName("displayPublished") val updated: String? = null
) {
    /**
     * Labels here are property names, so they differ from the JSON keys.
     */
    override fun toString(): String =
        "Dates(displayPublished=$displayPublished, published=$published, updated=$updated)"
}
