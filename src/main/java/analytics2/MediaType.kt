/*
 * Two media kinds, each carrying a lowercase string value.
 */
package analytics2

enum class MediaType(val value: String) {
    VIDEO("video"),
    AUDIO("audio");
}
