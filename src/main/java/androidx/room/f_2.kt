/*
 * Defines a coroutine context element, keyed by its own companion object, that holds a mutable,
 * nullable continuation interceptor which c() returns.
 */
package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext.Element] that carries a continuation interceptor.
 */
internal class f_2 : CoroutineContext.Element {

    companion object a_2 : CoroutineContext.Key<f_2>

    override val key: CoroutineContext.Key<f_2>
        get() = a_2

    @JvmField
    var a: ContinuationInterceptor? = null

    fun c(): ContinuationInterceptor? = a
}
