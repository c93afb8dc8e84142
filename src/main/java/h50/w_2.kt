/*
 * Adds a settable current value and compare-and-set to the writable shared flow.
 */
package h50

import kotlinx.coroutines.flow.StateFlow

interface w_2<T> : StateFlow<T>, v_2<T> {
    override var value: T
    fun compareAndSet(expect: T, update: T): Boolean
}
