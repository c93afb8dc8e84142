/*
 * Maps content payloads into AbcMediaTeaser values, in one of two shapes. Content with live events
 * becomes a teaser whose abcMediaItems map holds "now" and "next" teasers, built by the
 * LiveItemData overload; other content with media becomes a teaser carrying dates, channel, source
 * and an AbcMedia. Nested teasers have null abcMediaItems, so nesting goes one level deep. Null
 * content, or content with neither media nor live events, yields null.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ContentData
import unnamed.LiveItemData

data class AbcMediaTeaser(
    val id: String?,
    val title: String?,
    val synopsis: String?,
    val links: Map<AbcLinkType, String>,
    val startDate: String?,
    val endDate: String?,
    val publishedDate: String?,
    val displayPublishedDate: String?,
    val expiryDate: String?,
    val channelId: String?,
    val contentSource: String?,
    val abcMedia: AbcMedia?,
    val abcMediaItems: Map<String, AbcMediaTeaser?>?
) {
    companion object {
        /**
         * These values match the literal keys used for the live-events map below.
         */
        const val NOW_MEDIA_ITEM = "now"
        const val NEXT_MEDIA_ITEM = "next"

        @JvmStatic
        @SuppressWarnings("ComplexMethod")
        fun apiToDomain(content: ContentData?): AbcMediaTeaser? {
            // Branches are tried in order, so a null check comes before any getter call on
            // content.
            return when {
                content == null -> null
                content.getMedia() != null || content.getLiveEvents() != null -> {
                    val domain: AbcMediaTeaser?
                    if (content.getLiveEvents() != null) {
                        // Either call may return null; the map still holds both keys, with null
                        // values.
                        val nowItem = apiToDomain(content.getLiveEvents().getNow())
                        val nextItem = apiToDomain(content.getLiveEvents().getNext())
                        val events = mapOf(
                            "now" to nowItem,
                            "next" to nextItem
                        )

                        // A live-event teaser carries only identity, text and links; its schedule
                        // data lives in the nested items.
                        domain = AbcMediaTeaser(
                            id = content.getId(),
                            title = content.getTitle(),
                            synopsis = content.getSynopsis(),
                            links = AbcLinkType.apiToDomain(content.getLinks()),
                            startDate = null,
                            endDate = null,
                            publishedDate = null,
                            displayPublishedDate = null,
                            expiryDate = null,
                            channelId = null,
                            contentSource = null,
                            abcMedia = null,
                            abcMediaItems = events
                        )
                    } else {
                        domain = AbcMediaTeaser(
                            id = content.getId(),
                            title = when {
                                !content.getTitle().isNullOrEmpty() -> content.getTitle()
                                content.getMedia()?.getPrimaryMediaItem()?.getDetails() != null -> content.getMedia()?.getPrimaryMediaItem()?.getDetails()?.getTitle() ?: content.getChannel()?.getTitle()
                                content.getMedia()?.getSecondaryMediaItem()?.getDetails()?.getTitle() != null -> content.getMedia()?.getSecondaryMediaItem()?.getDetails()?.getTitle()
                                else -> content.getTitle()
                            },
                            synopsis = content.getSynopsis(),
                            links = AbcLinkType.apiToDomain(content.getLinks()),
                            startDate = null,
                            endDate = null,
                            publishedDate = content.getDates()?.getPublished(),
                            displayPublishedDate = content.getDates()?.getDisplayPublished(),
                            expiryDate = content.getDates()?.getExpiry(),
                            channelId = content.getChannel()?.getId(),
                            contentSource = content.getContentSource(),
                            abcMedia = AbcMedia.apiToDomain(content.getMedia()),
                            abcMediaItems = null
                        )
                    }
                    domain
                }
                else -> null
            }
        }

        @JvmStatic
        fun apiToDomain(content: LiveItemData?): AbcMediaTeaser? {
            // Links stay empty and start and end dates come from the schedule, unlike the content
            // overload.
            return content?.let {
                AbcMediaTeaser(
                    id = content.getId(),
                    title = content.getTitle(),
                    synopsis = content.getSynopsis(),
                    links = mapOf(),
                    startDate = content.getSchedule()?.getStart(),
                    endDate = content.getSchedule()?.getEnd(),
                    publishedDate = null,
                    displayPublishedDate = null,
                    expiryDate = null,
                    channelId = null,
                    contentSource = null,
                    abcMedia = AbcMedia.apiToDomain(content.getMedia()),
                    abcMediaItems = null
                )
            }
        }
    }
}
