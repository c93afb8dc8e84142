package app.homescreen.live

/**
 * Chosen from a stream's isAudio flag, not from its subclass.
 */
enum class MediaType2 {
    VIDEO, AUDIO
}

/** The page's name for the same two kinds. */
typealias MediaType = MediaType2
