/*
 * Reports the teasers shown on the saved screen as a single analytics content event. accept builds
 * a screen-level collection context from the teaser list and turns each teaser into a card item
 * through case-insensitive enum lookups with fallback defaults.
 */
package app.saved2

import analytics2.CollectionContext
import analytics2.CollectionContextItem
import analytics2.ContentSource
import analytics2.ContentType
import app.apollo.analytics.ModuleContextManager
import app.teaser2.TeaserState
import app.tracking2.Analytics

class SavedTeaserSink(
    private val moduleContextManager: ModuleContextManager
) : TeaserSink {

    override fun accept(teasers: List<TeaserState>) {
        // The event is tracked on every call, even for an empty list, with a fixed content id and
        // zero value.
        Analytics.eventTracker.trackContent(
            contentId = "saved",
            contentSource = ContentSource.TERMINUS,
            value = 0.0,
            collectionContext = CollectionContext(
                contentSource = ContentSource.TERMINUS,
                contentType = ContentType.SCREEN,
                itemList = teasers.toCardItems(),
                contentId = "saved",
                moduleLabel = "Saved",
                moduleContext = moduleContextManager.savedLink
            ),
            linkData = null
        )
    }

    companion object {

        // Unknown sources fall back to Core Media, unknown types to articles
        private fun List<TeaserState>.toCardItems(): List<CollectionContextItem> =
            map {
                // A string that matches no entry value gives null, which the elvis operators
                // replace with the defaults.
                CollectionContextItem(
                    contentId = it.id,
                    contentSource = it.contentSource.findContentType() ?: ContentSource.CORE_MEDIA,
                    contentType = it.contentType.findDisplayType() ?: ContentType.ARTICLE
                )
            }

        // Case-insensitive lookups by value
        private fun String.findContentType(): ContentSource? =
            ContentSource.entries.firstOrNull { it.value.equals(this, ignoreCase = true) }

        /**
         * Returns the first entry whose value matches, so duplicate values resolve to the earlier
         * declared entry.
         */
        private fun String.findDisplayType(): ContentType? =
            ContentType.entries.firstOrNull { it.value.equals(this, ignoreCase = true) }
    }
}
