/*
 * Wraps a stream type name with shared predefined values; equality compares the string, so new
 * instances match them.
 */
package au.net.rentatia.terminus.domain.model

data class AbcStreamType(val streamType: String) {

    companion object {
        val AAC = AbcStreamType("AAC")
        val HDS = AbcStreamType("HDS")
        val HLS = AbcStreamType("HLS")
        val MP3 = AbcStreamType("MP3")
    }
}
