package topstories

import app.source.ContentSource
import au.net.rentatia.dls2.articlelist.CardListSectionSource

/**
 * The content source that tracking reports for a section: recommendations come from the
 * recommendations service, every other section from Terminus (as CardListSectionsKt's trackingType;
 * callers move there once that file is in the build).
 */
internal fun CardListSectionSource.toTrackingType(): ContentSource = when (sourceType) {
    is CardListSectionSource.SourceType.Recommendations -> ContentSource.RECOMMENDATION
    else -> ContentSource.TERMINUS
}
