package app.saved2

import analytics2.CollectionContext
import analytics2.CollectionContextItem
import analytics2.ContentSource
import analytics2.ContentType
import modulecontext.ModuleContextManager
import app.teaser2.TeaserState
import app.tracking2.Analytics

class SavedTeaserSink(
    private val moduleContextManager: ModuleContextManager
) : TeaserSink {

    /**
     * Reports the whole batch as one content view of the saved screen, with zero dwell time.
     */
    override fun accept(teasers: List<TeaserState>) {
        // An empty list still sends an event, just with no items.
        Analytics.eventTracker.trackContent(
            pageTitle = "saved",
            contentSource = ContentSource.TERMINUS,
            pageDwellTime = 0.0,
            screenCollection = CollectionContext(
                collectionType = ContentSource.TERMINUS,
                moduleType = ContentType.SCREEN,
                items = teasers.toCardItems(),
                pageTitle = "saved",
                title = "Saved",
                pageType = moduleContextManager.currentModuleContext()
            ),
            null
        )
    }

    companion object {

        // Unknown sources fall back to Core Media, unknown types to articles
        private fun List<TeaserState>.toCardItems(): List<CollectionContextItem> =
            map {
                CollectionContextItem(
                    contentId = it.teaserId,
                    contentSource = it.contentSource.findContentType() ?: ContentSource.CORE_MEDIA,
                    displayType = it.contentType.findDisplayType() ?: ContentType.ARTICLE
                )
            }

        // Case-insensitive lookups by value
        private fun String.findContentType(): ContentSource? =
            ContentSource.entries.firstOrNull { it.value.equals(this, ignoreCase = true) }

        /**
         * The first entry whose value matches wins, and null comes back when none does, which
         * triggers the fallbacks above.
         */
        private fun String.findDisplayType(): ContentType? =
            ContentType.entries.firstOrNull { it.value.equals(this, ignoreCase = true) }
    }
}
