package content

import io.reactivex.Observable

/**
 * The items a use case or repository streams, for the caller to subscribe to.
 */
open class ObservableResult<T>(val observable: Observable<T>) {
    fun observe(): Observable<T> = observable

    fun getSource(): Observable<T> = observable
}
