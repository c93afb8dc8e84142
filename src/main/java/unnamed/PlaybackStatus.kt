package unnamed

/** A player's status as its reports read it: whether the player has started, and the state it is in. */
interface PlaybackStatus {
    val isInitialized: Boolean
    val playbackState: State?

    /** A named playback state; value is the name reported. */
    interface State {
        val value: String?
    }
}
