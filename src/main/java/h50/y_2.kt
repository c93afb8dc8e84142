/*
 * Wraps a state flow together with a job and forwards every StateFlow member, including value, to
 * the wrapped flow. Fusing through fuseStateFlow lets operators such as buffer and flowOn treat it
 * as a state flow.
 */
package h50

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

class y_2<T>(
    private val flow: StateFlow<T>,
    val job: Job
) : StateFlow<T> by flow, FusibleFlow<T> {
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> = fuseStateFlow(context, capacity, onBufferOverflow)
}
