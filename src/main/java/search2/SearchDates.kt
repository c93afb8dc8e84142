package search2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Each property is filled from the JSON key of its own name.
@Serializable
data class SearchDates(
    @SerialName("displayPublished") val displayPublished: String? = null,
    @SerialName("published") val published: String? = null,
    @SerialName("updated") val updated: String? = null
) {
    /**
     * Labels here are property names, the same as the JSON keys.
     */
    override fun toString(): String =
        "Dates(displayPublished=$displayPublished, published=$published, updated=$updated)"
}
