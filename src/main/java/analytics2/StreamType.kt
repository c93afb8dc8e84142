/*
 * Lists live and on-demand stream types, with an empty companion object.
 */
package analytics2

enum class StreamType(val value: String) {
    LIVE("live"),
    ONDEMAND("ondemand");

    companion object
}
