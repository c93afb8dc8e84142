/*
 * Immutable data needed to show one teaser, with flags derived from docType and label.
 */
package app.teaser

import time.Timestamp

data class TeaserViewData constructor(
    val id: String,
    val canonicalUrl: String?,
    val docType: String,
    val source: String,
    val headline: String,
    val timestamp: Timestamp?,
    val updated: Boolean,
    val images: Images,
    val richMedia: MediaContent,
    val label: Insight,
) {
    /**
     * The comparison ignores case, so "Teaser" and "TEASER" both count.
     */
    val isTeaser: Boolean get() = docType.equals("teaser", true)
    val isArticle: Boolean get() = docType.equals("article", true)
    /**
     * Only the Live and LiveMoment labels count; every other Insight value gives false.
     */
    val isLabelled: Boolean get() = label == Insight.Live || label == Insight.LiveMoment
}
