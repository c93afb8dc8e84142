package unnamed

/** Told when a message a screen shows appears, has its action used, and goes away. */
interface MessageCallback {
    fun onShown()

    fun onActionClicked()

    fun onDismissed()
}
