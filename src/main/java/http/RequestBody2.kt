package http

import okio.BufferedSink

/**
 * A body that streams itself into a sink; contentType may be null.
 */
internal interface RequestBody2 {

    val contentLength: Long

    val contentType: String?

    /**
     * Writes the body to [bufferedSink].
     */
    fun writeTo(bufferedSink: BufferedSink)
}
