package app.base

/** Told when a message that a screen shows starts and when it goes away. */
interface LifecycleListener {
    fun onStart()

    fun onStop()
}
