package unnamed

/** Told once the device's region is known, when its push token may be read. */
interface FcmListener {
    fun onFcmTokenReady(isROW: Boolean)
}
