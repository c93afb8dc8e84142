/*
 * Holds a stream start and offset. The start is nullable and defaults to empty; the offset must be
 * given.
 */
package analytics.events

data class GfkArgs(
    val streamStart: String? = "",
    val streamOffset: Int
)
