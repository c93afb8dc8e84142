package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.model.Story

/** The stories of the widget that opens the slider, set by the widget before it does. */
class StoriesHolder private constructor() {
    private val stories = ArrayList<Story>()

    /** A copy: the slider inserts its ads into what it gets. */
    @Synchronized
    fun getStories() = ArrayList(stories)

    @Synchronized
    fun setStories(stories: List<Story>) {
        this.stories.clear()
        this.stories.addAll(stories)
    }

    companion object {
        val instance: StoriesHolder by lazy { StoriesHolder() }
    }
}
