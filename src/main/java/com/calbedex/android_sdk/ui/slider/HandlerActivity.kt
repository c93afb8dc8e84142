/*
 * Shows one story, picked by a "handle" string in the launching intent, inside a web view, and
 * acts on what the page reports through a JavaScript interface. onCreate builds the views, the
 * repository and the web client, then loads the intent's story; onNewIntent loads again with the
 * new intent. The load step builds the story URL from config, accessibility state, a one-time
 * tutorial flag, a saved position, dynamic data and extra query text. The handle's checksum is
 * shared state: onProgress saves the page's current position under it, and a later load of the
 * same handle reads that position back into the URL. Close, back and dismiss go through the back
 * dispatcher, and a finished swipe calls finish.
 */
package com.calbedex.android_sdk.ui.slider

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import events.StorySeenEvent
import events.StoryStartedEvent
import kotlinx.coroutines.launch
import model.DynamicData
import model.LinkBehaviour
import org.json.JSONObject
import player.StoryJavaScriptInterface
import player.StoryPositionStore
import player.SwipeToCloseHandler
import repository.StoriesRepository
import com.calbedex.android_sdk.R
import sdk.SdkConfig
import sdk.SdkListener
import tracking.StoryEventTracker
import util.DynamicDataSerializer
import util.JsonUtils
import util.Keys
import util.Preferences
import web.CustomWebViewClient
import java.nio.charset.Charset

internal class HandlerActivity : BaseActivity() {
    private lateinit var imageView: ImageView
    private lateinit var webView: StorifymeWebView
    private lateinit var accessibilityManager: AccessibilityManager
    private lateinit var storiesRepository: StoriesRepository
    private lateinit var customWebViewClient: CustomWebViewClient
    /**
     * Checksum of the current handle as a Long in 0..4294967295. It is null until a handle loads,
     * and it keeps the previous value when a later intent has no handle.
     */
    private var handleChecksum: Long? = null

    /**
     * Close, back and dismiss all run the same back-press path, so they act like the system back
     * button.
     */
    private val javaScriptInterface: StoryJavaScriptInterface = object : StoryJavaScriptInterface() {
        override fun onClose() {
            super.onClose()
            onBackPressedDispatcher.onBackPressed()
        }

        override fun onBack() {
            super.onBack()
            onBackPressedDispatcher.onBackPressed()
        }

        override fun onDismiss(json: JSONObject) {
            super.onDismiss(json)
            onBackPressedDispatcher.onBackPressed()
        }

        // Runs only when the payload has a "story" field, read as a Long. The repository call and
        // then the tracker run in lifecycleScope, so they are cancelled if the activity is
        // destroyed first.
        override fun onStorySeen(json: JSONObject) {
            (if (json.has("story")) json.getLong("story") else null)?.let { historyId ->
                lifecycleScope.launch {
                    val viewedStory = StorySeenEvent(historyId)
                    storiesRepository
                        .apply { sendStorySeen(viewedStory) }
                    StoryEventTracker.trackStorySeen(viewedStory)
                }
            }
        }

        override fun onProgress(json: JSONObject) {
            super.onProgress(json)
            // Saves only when there is a "data" object and a handle has loaded, and the cast needs
            // "current" to be an Int. Keying by the handle checksum lets loadStoryFromIntent
            // resume the same handle later.
            JsonUtils.optJsonObject(json, "data")?.let { data ->
                handleChecksum?.let { checksum ->
                    StoryPositionStore.getInstance()
                        .savePosition(checksum, data.get("current") as Int)
                }
            }
        }

        // Same order as onStorySeen: the repository first, then the tracker.
        override fun onStoryStarted(storyId: Long) {
            lifecycleScope.launch {
                val dismissedStory = StoryStartedEvent(storyId)
                storiesRepository
                    .apply { sendStoryStarted(dismissedStory) }
                StoryEventTracker.trackStoryStarted(dismissedStory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val config = SdkConfig
        val backgroundColor = config.getInstance().getBackgroundColor()
        // The background color comes from config and is set both on the window here and on the web
        // view below.
        window.decorView.setBackgroundColor(backgroundColor)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handler)
        imageView = findViewById(R.id.imageView)
        accessibilityManager = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)

        val apiKey = config.getInstance().getApiKey()
        // One repository per activity, built with the configured API key and used only by the
        // JavaScript callbacks.
        storiesRepository = StoriesRepository(null, apiKey = apiKey)

        // When the page finishes loading, the image view fades to alpha 0 over 500 ms.
        customWebViewClient = CustomWebViewClient(
            context = this@HandlerActivity,
            defaultLinkBehaviour = LinkBehaviour.EXTERNAL_BROWSER,
            onPageFinished = {
                imageView.animate()
                    .setDuration(500)
                    .alpha(0f)
                    .setListener(
                        ImageFadeListener(this@HandlerActivity)
                    )
            }
        )
        // Installs an empty listener only when none is set, so getListener() is non-null from here
        // on; an existing listener is kept.
        if (config.getInstance().getListener() == null) config.getInstance().setListener(object : SdkListener {})

        // webView must be assigned here, before loadStoryFromIntent, because that method calls
        // loadUrl on this lateinit field.
        with(findViewById<StorifymeWebView>(R.id.webView)) {
            setBackgroundColor(config.getInstance().getBackgroundColor())
            webViewClient = customWebViewClient
            setJavaScriptInterface(javaScriptInterface)
            webView = this
        }

        loadStoryFromIntent(
            intent = intent
        )
    }

    override fun onDestroy() {
        webView.release()
        super.onDestroy()
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()

        // Reads the web view's current width and height, so it needs the view measured, which is
        // why it is not in onCreate. Pausing during a drag uses the plain pause script, and a
        // completed swipe finishes the activity.
        SwipeToCloseHandler()
            .attach(
                webView = webView,
                flickCloseStoryThreshold = (INITIAL_INDEX),
                windowWidth = webView.width.toFloat(),
                windowHeight = webView.height,
                onSwipeProgress = null,
                handlePauseStory = {
                    pauseStory(false)
                },
                handleResumeStory = {
                    resumeStory(null)
                },
                onStoryClosed = {
                    finish()
                }
            )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reuses the same web view; if the new intent has no extras or no handle, nothing is
        // reloaded.
        loadStoryFromIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The web client is marked inactive and the story paused while the activity is paused;
        // onResume undoes both.
        customWebViewClient.setActive(false)
        pauseStory(null)
    }

    override fun onResume() {
        super.onResume()
        customWebViewClient.setActive(true)
        resumeStory(null)
    }

    private fun loadStoryFromIntent(intent: Intent?) {
        // Returns quietly on a null intent, missing extras or a missing handle, and leaves the
        // current page and handleChecksum unchanged.
        intent ?: return

        val extras = intent.extras
            ?: return
        val handle = extras
            .getString("handle")
            ?: return

        val config = SdkConfig
        val accountId = config.getInstance().getAccountId()
        val baseUrl = config.getInstance().getBaseUrl()

        // CRC-32 lookup table: each entry is its index after eight shift steps
        val checksumSeed = -1
        // take(9).last() keeps the value after eight steps, because the sequence starts with i
        // itself; index 0 stays 0, since shifting 0 never sets bit 0. The fold below starts from
        // -1 and masks each index to 0..255, so sign-extended negative bytes still index the
        // table. toUInt().toLong() makes the result non-negative, so an Int of -1 becomes
        // 4294967295.
        val crc32Table = generateSequence(0) {
            it + 1
        }
            .take(256)
            .map { i ->
                generateSequence(i) { current ->
                    when (current and 1) {
                        1 -> 0xedb88320.toInt() xor (current ushr 1)
                        else -> current ushr 1
                    }
                }
                    .take(9)
                    .last()
            }
            .toList()

        // CRC-32 of the handle, without the final inversion
        handleChecksum = handle
            .toByteArray(Charset.defaultCharset())
            .fold(checksumSeed) { accumulator, byte ->
                crc32Table[(accumulator xor byte.toInt()) and 0xff] xor (accumulator ushr 8)
            }
            .toUInt()
            .toLong()

        // baseUrl is joined with no separator, so it must end with a slash; the handle and the
        // later parameters are appended without URL encoding.
        var storiesUrl = "${baseUrl}stories/$accountId/$handle?platform=android"

        accessibilityManager
            .getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK
            )
            .find {
                // Any enabled service whose id contains "TalkBack" turns on accessibility mode,
                // and the flag is added once however many services match.
                it.id.contains("TalkBack")
            }
            ?.let {
                storiesUrl += "&accessibility_mode=true"
            }

        val preferences = Preferences
        val tutorialStatus = preferences
            .getInstance()
            .getString(Keys.tutorialKey())

        // The tutorial flag is added only when the stored value is the text "null"; storing
        // "presented" stops it on later loads.
        if (tutorialStatus == "null") {
            storiesUrl += "&show_tutorial=true"
            preferences
                .getInstance()
                .putString(Keys.tutorialKey(), "presented")
        }

        handleChecksum
            ?.let {
                // Reads back what onProgress saved for this checksum, and any query text the store
                // returns is appended as is.
                StoryPositionStore.getInstance()
                    .getPositionQuery(crc32 = it)
            }
            ?.let { urlClickIdentifier ->
                storiesUrl += "&$urlClickIdentifier"
            }

        // Dynamic data from the intent is serialized and appended only when the list is present.
        extras
            .getParcelableArrayList<DynamicData>(Keys.dynamicDataKey())
            ?.toTypedArray()
            ?.let { DynamicDataSerializer.serialize(it) }
            ?.let {
                storiesUrl += "&dynamic-data=$it"
            }

        extras
            .getString(Keys.extraParamsKey())
            ?.let {
                // Extra params must already be in query syntax, since they are appended unchanged
                // after an ampersand.
                storiesUrl += "&$it"
            }

        unnamed.Logger
            .log("Launch by Handle: $storiesUrl")

        // Loading replaces any story already shown, which is how onNewIntent switches stories.
        webView.loadUrl(storiesUrl)
    }

    private fun pauseStory(showControls: Boolean?) {
        // true hides the controls; false and null both take the plain pause, and those are what
        // the swipe handler and onPause pass.
        if (showControls == true) {
            webView.evaluateJavascript("window.storifyme.helpers.pauseStoryAndHideControls()") { }
            return
        }

        webView.evaluateJavascript("window.storifyme.helpers.pauseStory()") { }
    }

    private fun resumeStory(showControls: Boolean?) {
        // Only true passes an argument; null and false call the script with none, as onResume and
        // the swipe handler do.
        if (showControls == true) {
            webView.evaluateJavascript("window.storifyme.helpers.resumeStoryAndShowControls($showControls)") { }
            return
        }

        webView.evaluateJavascript("window.storifyme.helpers.resumeStoryAndShowControls()") { }
    }

    companion object {
        /**
         * Passed to the swipe handler as its close threshold.
         */
        private const val INITIAL_INDEX = (0)
    }
}
