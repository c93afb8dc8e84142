package behaviour

/** How a launched player starts its stories' sound. */
data class PlaybackBehaviour(val startMuted: Boolean = false)
