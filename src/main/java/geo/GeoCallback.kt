package geo

/** The answer of a geo search: the value (null when the service had none), or what went wrong. */
interface GeoCallback<T> {
    fun onSuccess(value: T?)

    fun onError(throwable: Throwable)
}
