package analytics.events

/**
 * The module arguments the trackers receive: a ContentActionEvent.
 */
typealias ContentActionArgs = ContentActionEvent
