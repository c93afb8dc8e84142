/*
 * Drives the stories SDK in Robolectric against a local HTTP server that records each posted event
 * as its x-api-key header and body. Screens are opened either by handle, through the launcher and
 * the HandlerActivity it starts, or as a SliderActivity over stories held in StoriesHolder. Page
 * messages are fed in through the JavaScript bridge registered on each WebView. The test then
 * checks the urls loaded, the events sent to the server, the host listener's calls and the links
 * opened.
 */
package com.calbedex.android_sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.settings.awaitMain
import com.calbedex.android_sdk.model.AdsType
import com.calbedex.android_sdk.model.CalbedexMeAd
import com.calbedex.android_sdk.model.Story
import com.calbedex.android_sdk.model.StoryEntity
import com.calbedex.android_sdk.model.Widget
import com.calbedex.android_sdk.ui.slider.HandlerActivity
import com.calbedex.android_sdk.ui.slider.SliderActivity
import com.calbedex.android_sdk.ui.slider.SliderFragment
import com.calbedex.android_sdk.ui.slider.StoriesHolder
import com.calbedex.android_sdk.util.ExtrasKeys
import com.calbedex.android_sdk.ui.view.WebViewActivity
import com.sun.net.httpserver.HttpServer
import config.LaunchConfig
import model.DynamicData
import model.LinkBehaviour
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.StoryJavaScriptInterface
import sdk.SdkConfig
import sdk.SdkListener
import web.CustomWebViewClient
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The stories SDK's handle launch, its slider, their player pages and events, and their links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port; events is a blocking queue, so a test can wait for
     * the server thread's record.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/stories/acc/events") { exchange ->
            events.add(exchange.requestHeaders.getFirst("x-api-key") + " " + exchange.requestBody.readBytes().decodeToString())
            // A length of -1 sends the 204 with no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }
    private val baseUrl = "http://127.0.0.1:${server.address.port}/"
    private val heard = mutableListOf<String>()

    @Before
    fun setUp() {
        // The SDK is pointed at the local server with account acc and key key: event urls use acc
        // and the header carries key.
        SdkConfig.getInstance().init(app, "acc", "key", baseUrl)
        // The host app's listener, set before a stories screen opens: the screens keep it.
        SdkConfig.getInstance().setListener(object : SdkListener {
            override fun onStorySeen(storyId: Long) { heard += "seen $storyId" }
            override fun onAction() { heard += "action" }
        })
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Returns the HandlerActivity built from the intent the launcher started from a bare host
     * activity, together with its player WebView.
     */
    private fun launch(handle: String, config: LaunchConfig? = null): Pair<HandlerActivity, WebView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PreviewStoryByHandleLauncher.instance.launch(host, handle, config)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(HandlerActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.webView)
    }

    private fun WebView.post(message: String) {
        // As the page's script does: window.storifymeAndroid.postMessage(message)
        val bridge = shadowOf(this).getJavascriptInterface(StoryJavaScriptInterface.NAME)
        // Called by reflection, as getJavascriptInterface gives an untyped object; idling the main
        // looper then runs what the message posted.
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun handleLaunchLoadsThePlayerAndReportsSeenStories() {
        val (_, webView) = launch("summer", LaunchConfig(listOf(DynamicData("name", "Ann")), "utm=app"))
        // A first open of a handle: dynamic data is sent as url-encoded JSON, the config's query
        // is appended and show_tutorial is true.
        assertEquals(
            "${baseUrl}stories/acc/summer?platform=android&show_tutorial=true&dynamic-data=%7B%22name%22%3A%22Ann%22%7D&utm=app",
            shadowOf(webView).lastLoadedUrl
        )

        webView.post("""{"event": "story-seen", "story": 5}""")
        // Waits up to five seconds for the server's record; limit 2 splits off the api key and
        // keeps the JSON body whole.
        val event = events.poll(5, TimeUnit.SECONDS)!!.split(" ", limit = 2)
        assertEquals("key", event[0])
        assertEquals("seen", JSONObject(event[1]).getString("type"))
        assertEquals(5L, JSONObject(event[1]).getLong("story"))
        // The listener call may come after the event is sent, so the test waits for it.
        awaitMain { heard.isNotEmpty() }
        assertEquals(listOf("seen 5"), heard)
    }

    @Test
    fun reopenedHandleResumesAtItsLastStoryWithoutTheTutorial() {
        val (first, webView) = launch("winter")
        // The player reports story index 3 before closing; reopening the same handle starts there
        // and leaves out show_tutorial.
        webView.post("""{"event": "progress", "data": {"current": 3}}""")
        webView.post("""{"event": "close"}""")
        assertEquals(true, first.isFinishing)

        val (_, again) = launch("winter")
        assertEquals("${baseUrl}stories/acc/winter?platform=android&start_index=3", shadowOf(again).lastLoadedUrl)
    }

    @Test
    fun sliderPlacesAdsOpensAtTheStoryAndRecordsItSeen() {
        // Widget 7 has custom ads starting at position 1, with maxAds 1.
        SdkConfig.instance.getDatabase().getFirstDao().insert(Widget(7, true, AdsType.CUSTOM, adsStartPosition = 1, adsInterval = 2, maxAds = 1))
        StoriesHolder.instance.setStories((11L..13L).map { Story(StoryEntity(it, 7, "s$it")) })
        val extras = bundleOf(
            ExtrasKeys.widgetId to 7L, "id" to 12L, "item_mark_as_seen" to true,
            ExtrasKeys.customAds to arrayOf(CalbedexMeAd(99, "ad"), CalbedexMeAd(98, "ad2"))
        )
        val intent = Intent(app, SliderActivity::class.java).putExtra(ExtrasKeys.bundle, extras)
        val slider = Robolectric.buildActivity(SliderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = slider.findViewById<ViewPager2>(R.id.viewPager)
        // Three stories and one of the two given ads make 4 pages; the ad placed at position 1
        // pushes story 12 from story index 1 to page 2, and next later moves to page 3.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
        // The resumed SliderFragment is the page on screen, and its view is the player WebView.
        val page = slider.supportFragmentManager.fragments.filterIsInstance<SliderFragment>().first { it.isResumed }
        val webView = page.view as WebView
        // The page's url carries the widget id and muted=false.
        assertEquals("${baseUrl}stories/acc/s12?platform=android&widget=7&muted=false", shadowOf(webView).lastLoadedUrl)

        webView.post("""{"event": "story-seen", "story": 12}""")
        // The recorded event names widget 7, and with item_mark_as_seen set, story id 12 is stored
        // in the second DAO.
        assertEquals(7L, JSONObject(events.poll(5, TimeUnit.SECONDS)!!.substringAfter(" ")).getLong("widget"))
        assertEquals(listOf(12L), SdkConfig.instance.getDatabase().getSecondDao().getAll())

        webView.post("""{"event": "action"}""")
        // At this point the listener has heard only the action.
        assertEquals(listOf("action"), heard)
        webView.post("""{"event": "next"}""")
        assertEquals(3, pager.currentItem)
        webView.post("""{"event": "close", "widget": 7, "story": 13}""")
        assertEquals(true, slider.isFinishing)
    }

    @Test
    fun linksToOtherHostsOpenOutsideThePlayer() {
        val (activity, webView) = launch("links")
        // The player page is loaded first, so the tapped link is on a different host from the
        // current page.
        webView.loadUrl("${baseUrl}stories/acc/links")
        // The client opens links to other hosts in the in-app browser: the WebViewActivity started
        // next loads the url and shows it as its title.
        val client = CustomWebViewClient(activity, LinkBehaviour.IN_APP_BROWSER) {}
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse("https://news.example/story")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertEquals(true, client.shouldOverrideUrlLoading(webView, request))
        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("https://news.example/story", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("https://news.example/story", page.supportActionBar?.title)

        client.setActive(false)
        // While inactive the client still claims the link but starts no activity.
        assertEquals(true, client.shouldOverrideUrlLoading(webView, request))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
