package analytics2

/**
 * A piece of content that a media or notification event is about. id is the item's own id, which
 * a notification sets apart from the content id.
 */
class Content(
    val title: String? = null,
    val contentId: String? = null,
    val url: String? = null,
    val duration: Float? = null,
    val thumbnailUrl: String? = null,
    val publishedDate: String? = null,
    val tags: List<String>? = null,
    val authors: List<String>? = null,
    val isLive: Boolean = false,
    val elapsedPercentage: String? = null,
    val elapsedSeconds: String? = null,
    val contentSource: ContentProvider? = null,
    val contentType: ContentType? = null,
    val seriesTitle: String? = null,
    val episodeName: String? = null,
) {
    var id: String? = null
    var value: Float = 0f
    var enabled: Boolean = false
}
