/*
 * Reports a collection view of the saved teasers to the analytics tracker. It builds one context
 * item per teaser from the teaser's identifier, doc type and recipe id, and puts those items in a
 * fixed "saved" collection context.
 */
package app.saved3

import app.analytics.AnalyticsTracker
import app.analytics.CollectionContext
import app.analytics.CollectionContextItem
import app.analytics.buildAppId
import app.content4.Teaser
import app.apollo.analytics.ContentSource

class SavedAnalytics(
    private val analyticsController: AnalyticsTracker
) {

  companion object {
    /**
     * Recomputed on each read by applying buildAppId to the screen path.
     */
    val savedScreenUrl: String
      get() = "://screen/saved".buildAppId()
  }

  fun trackTeasers(teasers: List<Teaser>) {
    val items =
        teasers.map {
          CollectionContextItem(
              it.identifier,
              ContentSource.CORE_MEDIA,
              it.docType,
              it.recipeId.toString())
        }
    val context = CollectionContext("saved", "Saved", savedScreenUrl, 0, "null", items)
    analyticsController.trackCollectionView("saved", context, ContentSource.TERMINUS)
  }
}
