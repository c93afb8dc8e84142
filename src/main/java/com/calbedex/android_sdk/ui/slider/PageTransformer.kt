package com.calbedex.android_sdk.ui.slider

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Turns the stories like the faces of a cube as the slider moves between them. */
internal class PageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * 20f
        page.pivotX = if (position < 0) page.width.toFloat() else 0f
        page.pivotY = page.height / 2f
        page.rotationY = 45f * position.coerceIn(-1f, 1f)
    }
}
