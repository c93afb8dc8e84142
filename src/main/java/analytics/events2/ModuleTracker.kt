/*
 * Module analytics contract: start and end take a ContentActionEvent, while events and actions
 * take a label, property and nullable value.
 */
package analytics.events2

import analytics.events.ContentActionEvent

interface ModuleTracker {
    fun trackModuleEvent(
        label: String, property: String,
        value: Double?,
    )

    fun trackModuleStart(moduleArgs: ContentActionEvent)

    fun trackModuleEnd(moduleArgs: ContentActionEvent)

    fun trackModuleAction(
        label: String, property: String,
        value: Double?,
    )
}
