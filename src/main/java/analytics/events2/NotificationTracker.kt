package analytics.events2

import analytics.events.ContentViewEvent
import analytics.events.NotificationSettingEvent
import analytics2.Content

/**
 * Interface for push notification, opt-in/opt-out and content view tracking.
 */
interface NotificationTracker {
    /**
     * Track notification setting changes; the other methods take an explicit unstructured-event
     * flag.
     */
    fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent)
    /**
     * Track push notification events
     * @param notificationArgs Notification arguments
     */
    fun trackNotification(
        notificationArgs: ContentViewEvent,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean,
    )

    /**
     * Track push notification opt-in events
     * @param enableUnstructuredEvent Whether to enable unstructured events
     */
    fun trackPushOptIn(enableUnstructuredEvent: Boolean)

    /**
     * Track push notification opt-out events
     * @param enableUnstructuredEvent Whether to enable unstructured events
     */
    fun trackPushOptOut(enableUnstructuredEvent: Boolean)

    /**
     * Track content/screen views
     */
    fun trackContentView(
        content: Content,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean,
    )
}
