package analytics2

/**
 * Extra metadata of a media item: the jingle before it and the site it started playing on.
 */
data class JustInViewModel(
    val jingleLength: Int? = null,
    val startPlaySiteId: String? = null
)
