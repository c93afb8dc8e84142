package com.calbedex.android_sdk

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.calbedex.android_sdk.ui.slider.HandlerActivity
import config.LaunchConfig
import behaviour.PlaybackBehaviour
import playback.PlaybackManager

@Keep
class PreviewStoryByHandleLauncher private constructor() {

    companion object {
        /**
         * The lazy delegate is synchronized by default, so concurrent callers get the same single
         * instance.
         */
        private val INSTANCE: PreviewStoryByHandleLauncher by lazy {
            PreviewStoryByHandleLauncher()
        }

        @get:Keep
        val instance: PreviewStoryByHandleLauncher
            get() = INSTANCE
    }

    /**
     * Passing null for flags adds none at all, not the default no-history and exclude-from-recents
     * pair.
     */
    fun launch(context: Context, handle: String, config: LaunchConfig? = null, playbackBehaviour: PlaybackBehaviour? = null, flags: Int? = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) {
        // Playback is set up before the activity starts, so it is ready when the activity
        // launches.
        PlaybackManager.getInstance().setup(0L, playbackBehaviour)

        // Create an intent to start the activity
        val intent = Intent(context, HandlerActivity::class.java)
        flags?.let { intent.addFlags(it) }
        intent.putExtra("handle", handle)
        // Add any configuration options to your intent
        config?.toExtras()?.let { intent.putExtras(it) }

        // Create an ActivityOptions object to define the custom animation
        val activityOptions = ActivityOptions.makeCustomAnimation(context, R.anim.present_from_center, R.anim.nothing)

        // Start the activity with the custom animation
        context.startActivity(intent, activityOptions.toBundle())
    }
}
