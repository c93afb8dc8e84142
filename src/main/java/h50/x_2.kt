/*
 * Wraps a shared flow together with a job and forwards every SharedFlow member to the wrapped
 * flow. Fusing through fuseSharedFlow lets operators such as buffer and flowOn treat it as a
 * shared flow.
 */
package h50

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.fuseSharedFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

class x_2<T>(
    private val flow: SharedFlow<T>,
    val job: Job
) : SharedFlow<T> by flow, FusibleFlow<T> {
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> = fuseSharedFlow(context, capacity, onBufferOverflow)
}
