package unnamed

/** A result that is not there yet; await blocks until it is. */
fun interface PendingResult {
    fun await(): Any?
}
