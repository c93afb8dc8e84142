/*
 * Wraps a stream format name, with shared instances for AAC, HDS, HLS and MP3. Equality compares
 * the name.
 */
package app.content4

data class AbcStreamType(val streamType: String) {
    companion object {
        val aac = AbcStreamType("AAC")
        val hds = AbcStreamType("HDS")
        val hls = AbcStreamType("HLS")
        val mp3 = AbcStreamType("MP3")
    }
}
