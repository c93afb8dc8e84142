/*
 * Contract for sending an AnalyticsEvent along with optional MediaGtmArgs.
 */
package app.tracking3

import app.analytics.gtm.MediaGtmArgs
import app.analytics3.AnalyticsEvent

interface EventListener {
    fun send(event: AnalyticsEvent, gtmArgs: MediaGtmArgs?)
}
