/*
 * Disposes an RxJava subscription once a coroutine's cancellation handler runs.
 */
package justin3

import io.reactivex.disposables.Disposable

internal class DisposeOnCancel(private val disposable: Disposable) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        disposable.dispose()
    }
}
