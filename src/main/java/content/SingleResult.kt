package content

import io.reactivex.Single

/**
 * The one value a use case or repository fetches.
 */
class SingleResult<T>(val single: Single<T>) {
    fun getResult(): Single<T> = single

    fun getSource(): Single<T> = single

    fun toSingle(): Single<T> = single

    /**
     * Waits for the value; a failure of the fetch comes back as a failed Result.
     */
    fun result(): Result<T> = runCatching { single.blockingGet() }
}
