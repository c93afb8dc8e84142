package com.calbedex.android_sdk.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import player.StoryJavaScriptInterface

/** The web view that plays stories: scripts and storage on, media plays without a tap. */
@SuppressLint("SetJavaScriptEnabled")
class StorifymeWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
    }

    /** The player page reaches the interface as window.storifymeAndroid. */
    @SuppressLint("JavascriptInterface")
    fun setJavaScriptInterface(javaScriptInterface: StoryJavaScriptInterface) {
        addJavascriptInterface(javaScriptInterface, StoryJavaScriptInterface.NAME)
    }

    fun release() {
        removeJavascriptInterface(StoryJavaScriptInterface.NAME)
        stopLoading()
        destroy()
    }
}
