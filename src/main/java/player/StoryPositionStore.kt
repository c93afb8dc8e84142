package player

/** The story index each handle's player last showed, keyed by the handle's checksum, for this process. */
class StoryPositionStore private constructor() {
    private val positions = HashMap<Long, Int>()

    @Synchronized
    fun savePosition(crc32: Long, position: Int) {
        positions[crc32] = position
    }

    /** The query parameter that starts the player at the saved index, or null when none is saved. */
    @Synchronized
    fun getPositionQuery(crc32: Long): String? = positions[crc32]?.let { "start_index=$it" }

    companion object {
        private val INSTANCE: StoryPositionStore by lazy { StoryPositionStore() }

        fun getInstance() = INSTANCE
    }
}
