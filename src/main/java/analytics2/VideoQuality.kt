/*
 * Lists three video quality levels with capitalised string values.
 */
package analytics2

enum class VideoQuality(val value: String) {
    LOW("Low"),
    MEDIUM("Medium"),
    HIGH("High")
}
