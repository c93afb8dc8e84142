/*
 * Carries a screen title and URI as NavArgs, with no extra logic.
 */
package analytics.events

open class ContentViewEvent(
    val title: String,
    val uri: String
) : NavArgs()
