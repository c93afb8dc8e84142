/*
 * Sends Just In events to the shared Analytics.tracker. Errors become crash log events. enter
 * tracks a screen view followed by an ENTER status, and exit tracks an EXIT status. publishTeasers
 * keeps lastTeaserCount between calls so it tracks only the tail of the list beyond what it
 * reported before. It maps each teaser's source and type strings to enums and falls back to
 * defaults when there is no match.
 */
package justin

import analytics2.CollectionContext
import analytics2.CollectionContextItem
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.RenderContextData
import app.event.Event
import analytics.events.PageStatusEvent
import analytics.events.PageStatusEvent.PageStatus
import analytics.events.ScreenEvent
import tracking.ModuleContextManager
import app.teaser2.TeaserState
import app.tracking2.Analytics

class JustInSinkImpl(
    private val moduleContextManager: ModuleContextManager,
) : JustInSink {

    /**
     * Holds the list size at the last report that tracked anything, and starts at zero.
     */
    private var lastTeaserCount: Int = 0

    override fun reportError(message: String) {
        Analytics.tracker.trackCrash(Event.Log(message))
    }

    override fun publishTeasers(teasers: List<TeaserState>) {
        // If the list shrank, for example from 20 to 5, the count resets so all 5 are reported.
        // Without the reset, takeLast(-15) would throw IllegalArgumentException.
        if (lastTeaserCount > teasers.size) {
            lastTeaserCount = 0
        }
        // Only the teasers added since the previous call are reported.
        val items = teasers.takeLast(teasers.size - lastTeaserCount)
        // When the size is unchanged, nothing is tracked and lastTeaserCount stays as it was.
        if (items.isEmpty()) {
            return
        }

        lastTeaserCount = teasers.size

        Analytics.tracker.trackContent(
            contentId = "just_in",
            contentSource = ContentSource.TERMINUS,
            value = 0.0,
            collectionContext = CollectionContext(
                contentType = ContentType.COLLECTION,
                itemList = toTeaserItems(items),
                moduleId = "just_in",
                moduleLabel = "Just In",
                contentSource = ContentSource.TERMINUS,
                moduleContext = moduleContextManager.moduleContext,
            ),
            null,
        )
    }

    override fun exit() {
        Analytics.tracker.trackScreenRead(buildPageModel(PageStatus.EXIT))
    }

    override fun enter() {
        // The screen view is tracked before the ENTER status event.
        Analytics.tracker.run {
            trackScreenView(
                ScreenEvent(
                    name = "justIn",
                    title = "Just In",
                    uri = "app://screen/justin",
                    screenDetails = null,
                    group = "Just In",
                    screenType = "Just In",
                    renderContext = RenderContextData(
                        contentId = "justIn",
                        contentSource = "app",
                        contentType = "screen",
                        generator = "news-app-android",
                    ),
                ),
            )
            trackScreenRead(buildPageModel(PageStatus.ENTER))
        }
    }

    companion object {
        private fun findMediaType(contentSource: String): ContentSource? {
            // Matches the enum value case-insensitively and returns null when no entry matches.
            return ContentSource.entries
                .firstOrNull { it.value.equals(contentSource, ignoreCase = true) }
        }

        private fun findContentType(contentType: String): ContentType? {
            return ContentType.entries
                .firstOrNull { it.value.equals(contentType, ignoreCase = true) }
        }

        private fun buildPageModel(status: PageStatus): PageStatusEvent {
            return PageStatusEvent(
                canonicalUri = "https://www.publisher.example/news/justin/",
                title = "Just In",
                status = status,
            )
        }

        /**
         * An unmatched source falls back to CORE_MEDIA and an unmatched type falls back to
         * ARTICLE.
         */
        private fun toTeaserItems(teasers: List<TeaserState>): List<CollectionContextItem> {
            return teasers.map {
                CollectionContextItem(
                    contentId = it.id,
                    contentSource = findMediaType(it.contentSource) ?: ContentSource.CORE_MEDIA,
                    contentType = findContentType(it.contentType) ?: ContentType.ARTICLE,
                )
            }
        }
    }
}
