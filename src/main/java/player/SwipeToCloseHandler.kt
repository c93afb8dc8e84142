package player

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.webkit.WebView

/**
 * Drag the story down to close it: while the finger moves down the view follows it and the story
 * pauses; let go past a quarter of the window height (or past flickCloseStoryThreshold pixels, if
 * that is more) and the story closes, else the view springs back and the story resumes. Touches
 * still reach the web view.
 */
class SwipeToCloseHandler {
    private var startY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    fun attach(
        webView: WebView,
        flickCloseStoryThreshold: Int,
        windowWidth: Float,
        windowHeight: Int,
        onSwipeProgress: ((Float) -> Unit)?,
        handlePauseStory: () -> Unit,
        handleResumeStory: () -> Unit,
        onStoryClosed: () -> Unit
    ) {
        val closeDistance = maxOf(flickCloseStoryThreshold.toFloat(), windowHeight / 4f)
        webView.setOnTouchListener { view, event ->
            val distance = event.rawY - startY
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_MOVE -> if (distance > 0) {
                    if (!dragging) handlePauseStory()
                    dragging = true
                    view.translationY = distance
                    // The view narrows a little as it goes, down to 80% of the window width.
                    val progress = (distance / windowHeight).coerceAtMost(1f)
                    if (windowWidth > 0) view.scaleX = 1f - 0.2f * progress
                    onSwipeProgress?.invoke(progress)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    if (event.actionMasked == MotionEvent.ACTION_UP && distance > closeDistance) {
                        onStoryClosed()
                    } else {
                        view.animate().translationY(0f).scaleX(1f).start()
                        onSwipeProgress?.invoke(0f)
                        handleResumeStory()
                    }
                }
            }
            false
        }
    }
}
