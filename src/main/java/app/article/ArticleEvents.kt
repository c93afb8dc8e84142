/*
 * Converts web-layer navigation events into the app's navigation3 events and records article
 * analytics through a CustomEventTracker. Each event subtype maps to the matching target subtype
 * with the same fields.
 */
package app.article

import analytics.events2.CustomEventTracker
import au.net.rentatia.apollo.common.web.NavigationEvent

/**
 * With no else branch, a new subtype of the source event type breaks compilation until it gets a
 * branch here.
 */
fun NavigationEvent.toNavigationEvent(): app.navigation3.NavigationEvent = when (this) {
    is NavigationEvent.DeepLink -> app.navigation3.NavigationEvent.DeepLink(
        url = url,
    )

    is NavigationEvent.NavigateUp -> app.navigation3.NavigationEvent.NavigateUp(
        result = result,
    )

    is NavigationEvent.PlayMedia -> app.navigation3.NavigationEvent.PlayMedia(
        source = source,
        id = id,
    )

    is NavigationEvent.Route -> app.navigation3.NavigationEvent.Route(
        route = route,
    )

    is NavigationEvent.ShareSheet -> app.navigation3.NavigationEvent.ShareSheet(
        url = url,
        contentId = contentId,
        contentType = contentType,
        contentSource = contentSource,
    )
}


/**
 * The displayed event is always sent. A non-null delay adds a bucket event: for example, 5000
 * passes the 8000 check but not the 3000 check, so it reports the 4–8 second bucket. A null delay
 * sends only the first event.
 */
fun CustomEventTracker.trackBarDisplayed(delay: Long? = null) {
    trackCustomEvent("app_article_bar_displayed", emptyMap())
    delay?.let {
        trackCustomEvent(
            when {
                it <= 3000L -> DelayBucket.DELAY_BETWEEN_1_AND_3_SECONDS
                it <= 8000L -> DelayBucket.DELAY_BETWEEN_4_AND_8_SECONDS
                else -> DelayBucket.DELAY_MORE_THAN_9_SECONDS

            }.value,
            emptyMap()
        )
    }
}

/**
 * Sent when an article opens with more articles to page through.
 */
fun CustomEventTracker.trackArticleOpened() {
    trackCustomEvent("app_article_opened", emptyMap())
}
