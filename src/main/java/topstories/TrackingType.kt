package topstories

import app.source.ContentSource
import au.net.rentatia.dls2.articlelist.CardListSectionSource

/**
 * The content source that tracking reports for a section: recommendations come from the
 * recommendations service, every other section from the CoreMedia collections.
 */
internal fun CardListSectionSource.toTrackingType(): ContentSource = when (sourceType) {
    is CardListSectionSource.SourceType.Recommendations -> ContentSource.RECOMMENDATION
    else -> ContentSource.CORE_MEDIA
}
