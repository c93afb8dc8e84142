package playback

import behaviour.PlaybackBehaviour

/** The playback behaviour set for each widget's player (0 for a handle launch). */
class PlaybackManager private constructor() {
    private val behaviours = HashMap<Long, PlaybackBehaviour?>()

    @Synchronized
    fun setup(widgetId: Long, playbackBehaviour: PlaybackBehaviour?) {
        behaviours[widgetId] = playbackBehaviour
    }

    companion object {
        private val INSTANCE: PlaybackManager by lazy { PlaybackManager() }

        fun getInstance() = INSTANCE
    }
}
