/*
 * Adapts Kotlin lambdas into RxJava Consumers so they can be passed to subscribe.
 */
package justin3

import io.reactivex.functions.Consumer

private class ConsumerWrapper<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}

internal fun <T : Any> ((T) -> Unit).wrap(): Consumer<T> =
        ConsumerWrapper(function = this)
