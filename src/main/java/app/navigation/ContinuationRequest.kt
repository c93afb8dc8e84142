/*
 * Wraps a request with the continuation of a suspended caller so the handler can resume that
 * caller through complete. Equality uses both fields, so the same request from two suspensions
 * gives unequal wrappers.
 */
package app.navigation

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * used with suspending apis
 */
class ContinuationRequest<out R>(

    override val request: R,

    val continuation: CancellableContinuation<Unit>,

    ) : PendingRequest<R> {

    override fun complete() {
        // Skipped once cancelled or already resumed, because resuming a second time throws.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContinuationRequest<*>

        if (request != other.request) return false
        if (continuation != other.continuation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = request?.hashCode() ?: 0
        result = 31 * result + continuation.hashCode()
        return result
    }
}
