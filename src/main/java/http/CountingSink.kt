/*
 * Forwards every call to an Okio sink and counts the bytes written.
 */
package http

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class CountingSink(private val delegate: Sink) : Sink {
    var bytesWritten = 0L
        private set

    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
        // Counted only after the delegate write returns, so a write that throws is not counted.
        bytesWritten += byteCount
    }
    override fun flush() = delegate.flush()
    override fun close() = delegate.close()
    override fun timeout(): Timeout = delegate.timeout()
}
