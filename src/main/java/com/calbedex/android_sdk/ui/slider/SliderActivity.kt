/*
 * Shows a list of stories in a ViewPager2 built from a bundle in the launching intent, and relays
 * input and web-content events to the pages. onCreate wires the accessibility listener, the
 * gesture overlay and the page-change callback, then waits for the CREATED state and calls
 * setupSlider, which sets orientation, adapter configuration, ad insertion and the start position.
 * Pages register themselves as ScrollablePage objects, and key presses, touch state, mute changes
 * and content events are passed to every registered page along with the position held in
 * currentPosition. The JavaScript interface object handles navigation, seen and started tracking,
 * sharing and key-value data relayed to SliderFragment instances. Closing goes through closeStory,
 * which finishes the screen, logs the close and notifies the story event listener.
 */
package com.calbedex.android_sdk.ui.slider

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Intent
import android.gesture.GestureOverlayView
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import sdk.SdkListener as Listener
import com.calbedex.android_sdk.R
import sdk.ShareListener
import sdk.SdkConfig as Storifyme
import events.StorySeenEvent
import events.StoryStartedEvent
import com.calbedex.android_sdk.model.Widget
import com.calbedex.android_sdk.model.CalbedexMeAd
import com.calbedex.android_sdk.model.Story
import com.calbedex.android_sdk.model.StoryParcel
import org.json.JSONObject
import repository.StoriesRepository
import com.calbedex.android_sdk.model.StoryMapper
import com.calbedex.android_sdk.model.AdsType
import com.calbedex.android_sdk.model.BehaviourType
import com.calbedex.android_sdk.model.ExperienceType
import com.calbedex.android_sdk.model.MuteState
import model.LinkBehaviour
import com.calbedex.android_sdk.model.StoryStatus
import base.BaseActivity
import unnamed.DebugLog
import com.calbedex.android_sdk.tracking.StoryLogger
import com.calbedex.android_sdk.util.ExtrasKeys
import com.calbedex.android_sdk.util.SdkData
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

/**
 * Serves as SliderCallbacks for the pages and as an accessibility state listener, which is added
 * in onCreate and removed in onDestroy.
 */
internal class SliderActivity : BaseActivity(), SliderCallbacks,
    AccessibilityStateChangeListener {
    private lateinit var viewPager2: ViewPager2
    private lateinit var sliderAdapter: SliderAdapter
    /**
     * Filled only through addScrollablePage and removeScrollablePage; every broadcast loops over
     * this list, so a page that has not registered receives no key, touch, mute or content events.
     */
    private val scrollablePages = ArrayList<ScrollablePage>()
    private lateinit var storiesRepository: StoriesRepository
    /**
     * Starts at -1 and is set to the start index in setupSlider, then updated by onPageSelected
     * and by incrementAndGet or decrementAndGet during navigation; it stays -1 when the requested
     * story id is not found.
     */
    private val currentPosition = AtomicInteger(-1)
    private lateinit var accessibilityManager: AccessibilityManager
    /**
     * Set by onTouchStarted from the web content and cleared only in handleGestureEnd on an UP or
     * CANCEL event, which also turns pager swiping back on.
     */
    private var touchInProgress = false
    /**
     * Set on the first event of any non-back key and cleared by that key's ACTION_UP; it
     * suppresses repeats in between.
     */
    private var keyEventInProgress = false
    /**
     * Position seen at the previous scroll-state change, so that fragments can be told which page
     * was left.
     */
    private var lastPosition: Int? = null
    /**
     * Read from the bundle; while false, storySeen ignores every seen event from the web content.
     */
    private var itemMarkedAsSeen = false

    private var sourceName: String? = null
    private var experienceType: ExperienceType? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The background colour is applied to the decor view before super.onCreate and before any
        // content view is set.
        window.decorView.setBackgroundColor(Storifyme.instance.getBackgroundColor())
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_slider)

        accessibilityManager =
            getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addAccessibilityStateChangeListener(this)
        // The adapter receives this activity directly and also through a weak reference.
        sliderAdapter = SliderAdapter(this, WeakReference(this))

        viewPager2 = findViewById<ViewPager2>(R.id.viewPager).apply {
            // Keeps one page on each side of the current one created.
            offscreenPageLimit = 1
        }

        // All four callbacks go to handleGestureEnd, which acts only on UP or CANCEL while a touch
        // is in progress, so start and move events normally change nothing.
        findViewById<GestureOverlayView>(R.id.touchOverlay).run {
            addOnGestureListener(object :
                GestureOverlayView.OnGestureListener {
                override fun onGesture(
                    overlay: GestureOverlayView?,
                    event: MotionEvent?
                ) {
                    handleGestureEnd(event)
                }

                override fun onGestureCancelled(
                    overlay: GestureOverlayView?,
                    event: MotionEvent?
                ) {
                    handleGestureEnd(event)
                }

                override fun onGestureEnded(
                    overlay: GestureOverlayView?,
                    event: MotionEvent?
                ) {
                    handleGestureEnd(event)
                }

                override fun onGestureStarted(
                    overlay: GestureOverlayView?,
                    event: MotionEvent?
                ) {
                    handleGestureEnd(event)
                }

            })
        }
        // Registered here and unregistered in onDestroy before the adapter is cleared.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        // Finds the pager's inner RecyclerView among its children and turns off nested scrolling
        // on it.
        viewPager2.children.firstOrNull { it is RecyclerView }
            ?.let { it as RecyclerView }?.isNestedScrollingEnabled = false


        // These objects override nothing, so the interfaces' default behaviour replaces any
        // share listener set before this screen opened, and stands in for an unset SDK listener.
        if (Storifyme.instance.getListener() == null) Storifyme.instance.setListener(object : Listener {})

        Storifyme.instance.setShareListener(object : ShareListener {})

        // whenStateAtLeast suspends until the lifecycle reaches CREATED; if the intent has no
        // bundle under ExtrasKeys.bundle, setupSlider never runs and the pager gets no adapter.
        lifecycleScope.launch {
            lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                intent?.getBundleExtra(ExtrasKeys.bundle)?.let()
                {
                    setupSlider(it)
                }
            }
        }
    }

    /**
     * Must run before the pager is used, because it initialises storiesRepository and attaches the
     * adapter; the adapter receives its configuration before setStories and setStartPosition.
     */
    private suspend fun setupSlider(intentBundle: Bundle) {
        itemMarkedAsSeen = intentBundle.getBoolean("item_mark_as_seen", false)
        val widgetId = intentBundle.getLong(ExtrasKeys.widgetId)
        val startStoryId = intentBundle.getLong("id")
        val widgetStartPosition = intentBundle.getInt(ExtrasKeys.widgetStartPosition)
        val overallPosition = intentBundle.getInt(ExtrasKeys.overallPosition)
        sourceName = intentBundle.getString(ExtrasKeys.sourceName)
        experienceType =
            ExperienceType.fromValue(intentBundle.getString("experience_type"))

        viewPager2.apply {
            // SHORTS pages scroll vertically and, on Android P and later, draw into the short-edge
            // display cutout; other types scroll horizontally with a custom page transformer.
            if (experienceType == ExperienceType.SHORTS) {
                orientation = ViewPager2.ORIENTATION_VERTICAL
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            } else {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                canScrollVertically(-1)
                setPageTransformer(PageTransformer())
            }
        }

        sliderAdapter.setExperienceType(experienceType)

        val storyParcel: StoryParcel? =
            intentBundle.getParcelable(ExtrasKeys.storyParcel)
        // Elements that are not StoryStatus are dropped; if the array is absent, null is passed
        // on.
        sliderAdapter.setStoryStatuses(
            intentBundle.getParcelableArray(ExtrasKeys.storyStatuses)?.filterIsInstance(StoryStatus::class.java)
                ?.toTypedArray()
        )

        // valueOf throws IllegalArgumentException if a stored name matches no constant; the
        // defaults apply only when the key is missing.
        val sliderConfig = SliderConfig(
            BehaviourType.valueOf(
                intentBundle.getString(
                    ExtrasKeys.behaviour,
                    BehaviourType.APPLY_CHANGE_FOR_SINGLE_STORY.value
                )
            ),
            MuteState.valueOf(
                intentBundle.getString(ExtrasKeys.defaultMuteState, MuteState.UNMUTED.value)!!
            ),
            intentBundle.getBoolean(ExtrasKeys.configFlag, true),
            widgetId
        )

        val externalSourceName =
            intentBundle.getString(ExtrasKeys.urlSource, LinkBehaviour.EXTERNAL_BROWSER.value)
        // Throws if the stored name does not match a LinkBehaviour constant.
        sliderAdapter.setUrlSource(LinkBehaviour.valueOf(externalSourceName!!))

        sliderAdapter.setConfig(sliderConfig)
        val db = Storifyme.instance.getDatabase()
        storiesRepository = StoriesRepository(widgetId, storyParcel, db)

        // Ads are inserted in place into the list returned here, so the adapter receives the list
        // with the ads included.
        val stories = StoriesHolder.instance.getStories()
        // If the repository has no widget for this id, the adapter gets no widget and no ads are
        // added.
        storiesRepository.getWidget(widgetId)?.let()
        { widget ->
            sliderAdapter.setWidget(widget)
            if (widget.adsEnabled) {
                if (widget.adsType == AdsType.CUSTOM) {
                    // Every element must be a CalbedexMeAd, or the cast throws ClassCastException.
                    intentBundle.getParcelableArray(ExtrasKeys.customAds)?.let { parcelables ->
                        val ads = parcelables.map { (it as CalbedexMeAd).toStory() }.toTypedArray()
                        insertAds(stories, ads, widget)
                    }
                } else {
                    intentBundle.getParcelableArray(ExtrasKeys.networkAds)?.let { parcelables ->
                        val ads = parcelables.map {
                            val mapper = StoryMapper(widgetId, "")
                            Story(mapper.map(it as com.calbedex.android_sdk.network.Story))
                        }.toTypedArray()
                        insertAds(stories, ads, widget)
                    }
                }
            }
        }

        // Matches on story id; the result is -1 when no story has startStoryId.
        val startPosition = stories.indexOfFirst {
            it.storyEntity.id == startStoryId
        }
        sliderAdapter.setWidgetStartPosition(widgetStartPosition)
        sliderAdapter.setOverallPosition(overallPosition)
        sliderAdapter.setStories(stories)
        sliderAdapter.setStartPosition(startPosition)
        sliderAdapter.setSourceName(sourceName)
        currentPosition.set(startPosition)
        // The adapter is attached in a posted runnable, which then jumps without animation to
        // whatever currentPosition holds when it runs.
        viewPager2.post {
            viewPager2.adapter = sliderAdapter
            viewPager2.setCurrentItem(currentPosition.get(), false)
        }
        // With no stories, the screen closes.
        if (stories.isEmpty()) {
            finish()
            return
        }
    }

    // Places the ads at regular intervals after the widget's start position, up to its limit.
    private fun insertAds(stories: ArrayList<Story>, ads: Array<Story>, widget: Widget) {
        for (index in ads.indices) {
            val position = widget.adsStartPosition + widget.adsInterval * index
            if (stories.size < position || index >= widget.maxAds) {
                break
            }
            stories.add(position, ads[index])
        }
    }

    /**
     * Unregisters the callback and clears the adapter before removing the accessibility listener
     * and calling super.
     */
    override fun onDestroy() {
        viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager2.adapter = null
        accessibilityManager.removeAccessibilityStateChangeListener(this)
        super.onDestroy()
    }

    /**
     * The back key always goes to the default handling. Any other key first sets
     * keyEventInProgress, so its later events, including the matching ACTION_UP that clears the
     * flag, return false without reaching the pager. Returning false reports the event as not
     * consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event == null) return super.dispatchKeyEvent(event)
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event)
        }
        // Swallows further events of a handled key until it is released.
        if (keyEventInProgress) {
            if (event.action == KeyEvent.ACTION_UP) {
                keyEventInProgress = false
            }
            return false
        }
        keyEventInProgress = true

        when (event.keyCode) {
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_SPACE -> {
                scrollablePages.forEach {
                    it.togglePlayback(
                        currentPosition.get()
                    )
                }
                return false
            }

            KeyEvent.KEYCODE_ESCAPE -> {
                closeSlider()
                return false
            }

            // There is no return here, so volume keys also reach default handling; the pages are
            // told to unmute only when the mute controller is muted.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (sliderAdapter.getMuteController().isMuted())
                    scrollablePages.forEach {
                        it.setMuteState(
                            MuteState.UNMUTED,
                            currentPosition.get()
                        )
                    }
            }

            KeyEvent.KEYCODE_M -> {
                // Any state other than UNMUTED becomes UNMUTED, and UNMUTED becomes MUTED.
                val muteState = if (sliderAdapter.getMuteController().getState() == MuteState.UNMUTED)
                    MuteState.MUTED
                else
                    MuteState.UNMUTED
                scrollablePages.forEach {
                    it.setMuteState(
                        muteState,
                        currentPosition.get()
                    )
                }
                return false
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                showPreviousStory()
                return false
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                showNextStory()
                return false
            }

        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Pages get true only when accessibility is on and a TalkBack service is listed.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        val enabledAndTalkBackOn = enabled && isTalkBackEnabled()
        scrollablePages.forEach {
            it.setTalkBackEnabled(enabledAndTalkBackOn)
        }
    }

    /**
     * Counterpart of onTouchStarted: it re-enables pager swiping and tells each page that touching
     * stopped, but only once per touch because touchInProgress is cleared.
     */
    private fun handleGestureEnd(event: MotionEvent?) {
        if ((event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP)
            && touchInProgress
        ) {
            touchInProgress = false
            viewPager2.isUserInputEnabled = true
            scrollablePages.forEach {
                it.setTouching(false)
            }
        }
    }

    /**
     * Initialised at construction, before onCreate registers it. onPageSelected updates
     * currentPosition, and the next scroll-state change compares it with lastPosition; for
     * example, after moving from 3 to 4, each SliderFragment gets onPageLeft(3) and lastPosition
     * becomes 4.
     */
    private val pageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            val position = currentPosition.get()
            if (lastPosition != null && lastPosition != position) {
                supportFragmentManager.fragments.forEach {
                    (it as? SliderFragment)?.onPageLeft(lastPosition!!)
                }
            }
            lastPosition = position

            scrollablePages.forEach {
                it.onPageScrollStateChanged(state, position)
            }
        }

        override fun onPageSelected(position: Int) {
            currentPosition.set(position)
        }
    }

    fun addScrollablePage(scrollablePage: ScrollablePage) {
        scrollablePages.add(scrollablePage)
    }

    fun removeScrollablePage(scrollablePage: ScrollablePage) {
        scrollablePages.remove(scrollablePage)
    }

    /**
     * Returned by getStorifymeInterface; each override calls its super method first where one is
     * invoked, and then acts on the pager, pages or repository.
     */
    private val storifymeInterface = object : StorifymeJavaScriptInterface() {

        override fun onActionNext(data: JSONObject) {
            super.onActionNext(data)
            Storifyme.instance.notifyAction()
            goToNextStory()
        }

        override fun onAction(data: JSONObject) {
            super.onAction(data)
            Storifyme.instance.notifyAction()
        }

        // SHORTS leaves advancing to the pages. Otherwise, with 5 items, position 3 moves to 4 and
        // position 4 finishes the screen; with no adapter, itemCount counts as 0, so it finishes.
        override fun goToNextStory() {
            super.goToNextStory()
            if (experienceType == ExperienceType.SHORTS) {
                scrollablePages.forEach {
                    it.scrollToNext(true)
                }
            } else if (currentPosition.get() < (viewPager2.adapter?.itemCount ?: 0) - 1) {
                viewPager2.setCurrentItem(currentPosition.incrementAndGet(), true)
            } else {
                finishAfterTransition()
            }

        }

        // At position 0, or at -1, it acts as a back press instead of moving.
        override fun goToPreviousStory() {
            super.goToPreviousStory()
            if (currentPosition.get() > 0) {
                viewPager2.setCurrentItem(currentPosition.decrementAndGet(), true)
            } else {
                onBackPressedDispatcher.onBackPressed()
            }

        }

        // Runs only when itemMarkedAsSeen is true and the data has a story id; the repository
        // update and the log run in a lifecycle-scoped coroutine.
        override fun storySeen(data: JSONObject) {
            if (!itemMarkedAsSeen) return
            DebugLog.log(data.toString())
            if (data.has("story")) {
                val storyId = data.getLong("story")
                lifecycleScope.launch {
                    val storyState = StorySeenEvent(storyId)
                    storiesRepository.markStorySeen(storyState)
                    StoryLogger.storySeen(storyState)
                }
            }

        }

        override fun onUnmuted(data: JSONObject) {
            super.onUnmuted(data)
            sliderAdapter.getMuteController().setState(MuteState.UNMUTED)
        }

        override fun onMuted(data: JSONObject) {
            super.onMuted(data)
            sliderAdapter.getMuteController().setState(MuteState.MUTED)
        }

        // Uses the activity-wide pageFinished flag, which nothing in this class resets, so only
        // the first loaded event reaches the pages.
        override fun onLoaded(data: JSONObject) {
            super.onLoaded(data)

            if (!pageFinished) {
                scrollablePages.forEach {
                    it.onContentLoaded(currentPosition.get())
                }
            }
            pageFinished = true
        }


        override fun onStoryEvent(data: JSONObject) {
            super.onStoryEvent(data)
            scrollablePages.forEach {
                it.onStoryEvent(data, currentPosition.get(), sliderAdapter.getStories().size)
            }
        }

        // Blocks pager swiping while content handles a touch; handleGestureEnd undoes this on UP
        // or CANCEL.
        override fun onTouchStarted() {
            touchInProgress = true
            viewPager2.isUserInputEnabled = false
            scrollablePages.forEach {
                it.setTouching(true)
            }
        }

        // Closes only when the data holds both a widget id and a story id; otherwise nothing
        // happens.
        override fun onClose(data: JSONObject) {
            super.onClose(data)
            if (data.has("widget")) {
                val widgetId = data.getLong("widget")
                if (data.has("story")) {
                    val storyId = data.getLong("story")
                    closeStory(widgetId, storyId)
                }
            }
        }

        // Opens a system chooser for plain text containing the link, then notifies the story event
        // listener only if a story with that id is in the adapter.
        override fun shareStory(id: Long, link: String) {
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"

                putExtra(
                    Intent.EXTRA_TEXT,
                    link
                )
            }

            startActivity(
                Intent.createChooser(
                    shareIntent,
                    null
                )
            )

            sliderAdapter.getStories()
                .firstOrNull { it.storyEntity.id == id }
                ?.let {
                    Storifyme.instance.getStoryEventListener()?.onStoryShared(it)
                }
        }

        override fun removeData(key: String) {
            SdkData.instance
                .remove(key)
        }

        // Reads the value from SdkData and passes it, with the key and id, to every SliderFragment
        // currently attached.
        override fun requestData(key: String, id: Long) {
            val data = SdkData.instance.get(key)
            supportFragmentManager.fragments.forEach {
                if (it is SliderFragment) {
                    it.onDataReceived(key, data, id)
                }
            }
        }

        override fun saveData(key: String, data: String) {
            SdkData.instance
                .set(key, data)
        }

        // Marks the story as started in the repository and then logs it, inside a lifecycle-scoped
        // coroutine.
        override fun storyStarted(vid: Long) {
            lifecycleScope.launch {
                val vs = StoryStartedEvent(vid)
                storiesRepository.markStoryStarted(vs)
                StoryLogger.storyStarted(vs)
            }

        }


    }

    fun getStorifymeInterface() = storifymeInterface

    override fun disableSwiping() {
        viewPager2.isUserInputEnabled = false
    }

    override fun enableSwiping() {
        viewPager2.isUserInputEnabled = true
    }

    /**
     * Passes the page's motion event to this activity's onTouchEvent.
     */
    override fun onSliderTouch(touchEvent: MotionEvent) {
        onTouchEvent(touchEvent)
    }

    /**
     * Compares against the adapter's list, which includes any inserted ads.
     */
    override fun isLastStory(relatedPosition: Int): Boolean {
        return relatedPosition == (sliderAdapter.getStories().size - 1)
    }

    /**
     * getOrNull covers -1 and out-of-range positions; with no story at the current position, the
     * screen just finishes with its transition.
     */
    override fun closeSlider() {
        val storyPosition = currentPosition.get()
        val story = sliderAdapter.getStories().getOrNull(storyPosition)
        story?.storyEntity?.let {
            closeStory(it.widgetId, it.id)
        } ?: run {
            supportFinishAfterTransition()
        }
    }

    override fun showNextStory() {
        scrollablePages.forEach {
            it.showNext(currentPosition.get())
        }
    }

    override fun showPreviousStory() {
        scrollablePages.forEach {
            it.showPrevious(currentPosition.get())
        }
    }


    /**
     * Matches any enabled service, of any feedback type, whose id contains "TalkBack".
     */
    override fun isTalkBackEnabled(): Boolean {
        return accessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_ALL_MASK
        ).any { it.id.contains("TalkBack") }
    }

    /**
     * The finishing transition starts first; the close is still logged and the listener notified
     * afterwards, the latter only if the story id is in the adapter's list.
     */
    override fun closeStory(widgetId: Long, storyId: Long) {
        supportFinishAfterTransition()
        StoryLogger.storyClosed(
            widgetId,
            storyId
        )
        sliderAdapter.getStories()
            .firstOrNull { it.storyEntity.id == storyId }
            ?.let {
                Storifyme.instance.getStoryEventListener()?.onStoryClosed(it)
            }
    }

    /**
     * Declared here, but read and set only by onLoaded in the JavaScript interface.
     */
    private var pageFinished = false


}
