/*
 * Contract for content analytics: entries accessed per category and app format, content
 * interactions with an optional value and link data, and article reads.
 */
package analytics.events2

import analytics.events.ReadArgs
import analytics2.AppFormat
import analytics2.CollectionContext
import analytics2.ContentSource
import analytics2.Entry
import analytics2.LinkData

interface ContentTracker {
    fun trackEntry(
        category: String,
        entry: Entry,
        accessMethod: AppFormat,
    )

    /**
     * Callers may pass null for value and linkData.
     */
    fun trackContent(
        contentId: String,
        contentSource: ContentSource,
        value: Double?,
        collectionContext: CollectionContext,
        linkData: LinkData?,
    )

    fun trackArticleRead(articleReadArgs: ReadArgs)
}
