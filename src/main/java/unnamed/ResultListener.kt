package unnamed

/** Told the result once it is there. */
fun interface ResultListener {
    fun onResult(result: Any?)
}
