/*
 * Lets a coroutine scope be used as a Closeable: closing it cancels the Job in its context, if
 * any.
 */
package app.coroutine

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ClosableScope(
    override val coroutineContext: CoroutineContext,
) : CoroutineScope, Closeable {
    override fun close() {
        coroutineContext.cancel()
    }
}
