/*
 * Combines two or three flows into one. Once every source has emitted, each new value from any
 * source produces a transformed value built from the latest value of each.
 */
package h50

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.internal.combineInternal

fun <T1, T2, R> combine(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    flow.combine(flow2, transform)

// Array factory that always yields null.
fun <T> e(): () -> Array<T>? = { null }

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, R> c(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> {
    val flows = arrayOf(flow, flow2, flow3)
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Each collect starts its own combination: the sources are collected anew, and their
            // latest values arrive as the array destructured below.
            val array = e<Any?>()
            collector.combineInternal(flows, array) {
                val (result1, result2, result3) = it
                // The values are held as Any?, so they are cast back to their declared types
                // before transform; the result goes straight to the downstream collector.
                collector.emit(transform(result1 as T1, result2 as T2, result3 as T3))
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, R> d(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    val flows = arrayOf(flow, flow2)
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            val array = e<Any?>()
            collector.combineInternal(flows, array) {
                val (result1, result2) = it
                collector.emit(transform(result1 as T1, result2 as T2))
            }
        }
    }
}
