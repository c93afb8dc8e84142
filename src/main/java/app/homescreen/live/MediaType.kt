/*
 * Tells whether a live stream is shown as audio or video.
 */
package app.homescreen.live

enum class MediaType {
    VIDEO, AUDIO
}
