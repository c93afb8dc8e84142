/*
 * Tracks views and taps on the article navigation bar, and works out the page indices that bar
 * moves between. The index helpers clamp to 0..totalPages-1, so at either end the previous or next
 * target stays on the current page. Bar views go through trackModuleStart. Taps go through
 * trackModuleEnd with an interact event and differ only by label. The no-next-article case goes
 * through a passed-in custom tracker instead of the shared one.
 */
package app.article.state

import analytics.events.ContentActionEvent
import analytics.events2.CustomEventTracker
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.ModuleType
import analytics2.UserAction
import app.analytics3.AnalyticsEvent
import app.tracking2.Analytics
import kotlin.math.max
import kotlin.math.min

internal fun trackPelriRexView() = Analytics.eventTracker.trackModuleStart(
    ContentActionEvent(
        module = ModuleType.OTHER,
        action = UserAction.DISPLAY,
        label = "Onward Journey",
        property = ContentSource.APP.value,
        value = 0.0,
        localCategory = ContentType.MODULE.value,
    ),
)

internal fun trackNextArticleTap() = sendTapEvent("app_next_article_button")

internal fun trackNoNextArticle(
    analytics: CustomEventTracker,
) = analytics.trackCustomEvent("app_no_next_article_button", emptyMap())

internal fun trackPreviousArticleTap() = sendTapEvent("app_previous_article_button")

internal fun trackShareTap() = sendTapEvent("app_share_button")

/**
 * Clamped to the last index, so currentPage 4 with totalPages 5 gives 4, not 5. With totalPages 0
 * the result is -1.
 */
internal fun nextPageIndex(collectionContext: CollectionContext) =
    min(collectionContext.currentPage + 1, collectionContext.totalPages - 1)

internal fun isAtFirstPage(collectionContext: CollectionContext) =
    collectionContext.currentPage == 0

/**
 * With totalPages 1, page 0 counts as both the first and the last page.
 */
internal fun isAtLastPage(collectionContext: CollectionContext) =
    collectionContext.currentPage == collectionContext.totalPages - 1

internal fun previousPageIndex(collectionContext: CollectionContext) =
    max(collectionContext.currentPage - 1, 0)

/**
 * Shared by the next, previous and share tap trackers; only the label changes between them.
 */
private fun sendTapEvent(label: String) = Analytics.eventTracker.trackModuleEnd(
    ContentActionEvent(
        module = ModuleType.OTHER,
        action = UserAction.TAP,
        label = label,
        property = ContentSource.APP.value,
        value = 0.0,
        localEvent = AnalyticsEvent.INTERACT,
        localCategory = ContentType.MODULE.value,
    ),
)
