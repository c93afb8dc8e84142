/*
 * Declares a shared flow that can also be written to, with suspending and non-suspending emit, a
 * subscriber count and a replay-cache reset.
 */
package h50

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface v_2<T> : SharedFlow<T>, FlowCollector<T> {

    override suspend fun emit(value: T)

    fun tryEmit(value: T): Boolean

    fun subscriptionCount(): StateFlow<Int>

    fun resetReplayCache()
}
