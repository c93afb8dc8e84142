package app.content4

/**
 * This is a data class, so any instance with the same string equals these constants.
 */
data class AbcStreamType(val streamType: String) {
    companion object {
        val AAC = AbcStreamType("AAC")
        val HDS = AbcStreamType("HDS")
        val HLS = AbcStreamType("HLS")
        val MP3 = AbcStreamType("MP3")
    }
}
