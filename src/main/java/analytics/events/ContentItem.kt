/*
 * Holds navigation arguments for opening content, given by URL, title and target kind.
 */
package analytics.events

import analytics2.OpenTarget

class ContentItem(
    val url: String,
    val title: String,
    val contentType: OpenTarget
) : NavArgs()
