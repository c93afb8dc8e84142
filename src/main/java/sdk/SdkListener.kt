package sdk

/** Hears what the viewer does in the stories; each method does nothing unless overridden. */
interface SdkListener {
    fun onStorySeen(storyId: Long) {}

    fun onStoryStarted(storyId: Long) {}

    fun onAction() {}
}
