package unnamed

/** Told each time the device's connectivity changes. */
fun interface ConnectionListener {
    fun onConnectionChanged(connected: Boolean)
}
