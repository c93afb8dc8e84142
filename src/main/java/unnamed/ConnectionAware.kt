package unnamed

/** A screen that tells the user when the device goes offline. */
interface ConnectionAware {
    fun isNetworkConnected(): Boolean

    fun showOfflineMessage()
}
