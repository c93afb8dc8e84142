package teasers

/**
 * A wrapper for any data needed for navigating to the Story Screen
 */
data class TeaserNavigationData(
    val id: String,
    val index: Int,
    val contentSource: String,
    val contentType: String,
)
