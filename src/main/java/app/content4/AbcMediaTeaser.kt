/*
 * Converts API content models into teasers for display. fromContent maps a plain content summary,
 * keeping its id, title, synopsis, start and end dates and media. fromBroadcastContent maps media
 * content in one of two ways: a live item becomes a teaser whose abcMediaItems hold the current
 * and next items, each built through fromContent, while any other item carries publish dates,
 * channel, source and media. Fields that a path does not fill are left null.
 */
package app.content4

import app.api.model.ContentSummary
import app.api.model.MediaContent
import app.util.mapOfPairs

data class AbcMediaTeaser(
    val id: String?,
    val title: String?,
    val synopsis: String?,
    val links: Map<LinkType, String>,
    val startDate: String?,
    val endDate: String?,
    val publishedDate: String?,
    val displayPublishedDate: String?,
    val expiryDate: String?,
    val channelId: String?,
    val contentSource: String?,
    val abcMedia: Media?,
    val abcMediaItems: Map<String, AbcMediaTeaser?>?
) {
    companion object {
        /**
         * Returns null for null input. On this path links are always an empty map, and the
         * publish, expiry, channel and source fields stay null.
         */
        fun fromContent(content: ContentSummary?): AbcMediaTeaser? {
            if (content == null) return null
            return AbcMediaTeaser(
                content.id,
                content.title,
                content.synopsis,
                emptyMap(),
                content.dates?.start,
                content.dates?.end,
                null,
                null,
                null,
                null,
                null,
                Media.fromContent(content.media),
                null)
        }

        fun fromBroadcastContent(content: MediaContent?): AbcMediaTeaser? {
            // Content must have media or live data. Anything else, including null content, falls
            // through to the null return.
            if (content?.media != null || content?.live != null) {
                // Live data wins when both live and media are present, so such a teaser carries no
                // media of its own.
                return if (content.live != null) {
                    // Generate map of the current and next broadcast content.
                    val abcMediaItems = mapOfPairs(
                        "now" to fromContent(content.live.now),
                        "next" to fromContent(content.live.next))

                    // Generate Abc Media Teaser with a map of current and next broadcast titles.
                    AbcMediaTeaser(
                        content.id,
                        content.title,
                        content.synopsis,
                        LinkType.mapByLink(content.links),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        abcMediaItems
                    )
                } else {
                    // Updates title.
                    val title = if (content.title != null && content.title.isNotEmpty()) {
                        // A non-empty own title is used first. Otherwise a video livestream title
                        // is tried, and then the channel title.
                        content.title
                    } else if (content.media?.video?.livestream != null) {
                        content.media.video.livestream.title
                            ?: content.channel?.title
                    } else {
                        // With no video livestream, the audio livestream title is used. It falls
                        // back to content.title, which at this point is null or empty.
                        content.media?.audio?.livestream?.title ?: content.title
                    }

                    AbcMediaTeaser(
                        content.id,
                        title,
                        content.synopsis,
                        LinkType.mapByLink(content.links),
                        null,
                        null,
                        content.dates?.published,
                        content.dates?.displayPublished,
                        content.dates?.expires,
                        content.channel?.id,
                        content.contentSource,
                        Media.fromContent(content.media),
                        null
                    )
                }
            }
            return null
        }
    }
}
