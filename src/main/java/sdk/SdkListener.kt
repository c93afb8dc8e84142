package sdk

/** Hears the stories a handle-launched player shows; each method does nothing unless overridden. */
interface SdkListener {
    fun onStorySeen(storyId: Long) {}

    fun onStoryStarted(storyId: Long) {}
}
