package com.calbedex.android_sdk.ui.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import com.calbedex.android_sdk.R
import java.lang.ref.WeakReference

/** Once the placeholder image has faded out, takes it out of the layout. */
internal class ImageFadeListener(activity: Activity) : AnimatorListenerAdapter() {
    private val activity = WeakReference(activity)

    override fun onAnimationEnd(animation: Animator) {
        activity.get()?.findViewById<View>(R.id.imageView)?.visibility = View.GONE
    }
}
