/*
 * Two video kinds, each holding the lowercase string kept in value.
 */
package analytics2

enum class VideoType(val value: String) {
    EPISODE("episode"),
    LIVESTREAM("livestream")
}
