/*
 * Holds a notification topic toggle; unlike its neighbours, not NavArgs.
 */
package analytics.events

open class NotificationSettingEvent(
        val topic: String,
        val notificationSource: String,
        val enabled: Boolean,
        val value: Double?
) {

    companion object
}
