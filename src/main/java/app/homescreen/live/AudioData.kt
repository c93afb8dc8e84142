/*
 * Pairs the source and id emitted when a non-video stream is clicked.
 */
package app.homescreen.live

data class AudioData(val source: String, val id: String)
