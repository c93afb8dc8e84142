package au.net.rentatia.customview.snacker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.error.Priority
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A message bar shown over the bottom of a screen's message place. One bar shows per place: a new bar
 * replaces the one showing unless that one has a higher priority. A bar stays for its duration (the
 * Snackbar lengths: -1 short, 0 long, -2 indefinite, or milliseconds) unless its timer is replaced, and
 * tells its callbacks why it went: 0 swiped, 1 action, 2 timed out, 3 dismissed, 4 replaced.
 */
abstract class BaseTransientBottomBar<B : BaseTransientBottomBar<B>>(
    private val parent: ViewGroup,
    @JvmField val view: ViewGroup,
    private val duration: Int,
) {
    /** A bar's callback: [onDismissed] when it is dismissed, with the event, [onShown] when it shows. */
    abstract class BaseCallback<B> {
        open fun onDismissed(transientBottomBar: B, event: Int) {}

        open fun onShown(transientBottomBar: B) {}
    }

    @JvmField val context: Context = parent.context
    @JvmField var callbacks: MutableList<BaseCallback<B>>? = null
    @JvmField var callback: BaseCallback<B>? = null
    @JvmField var priority: Priority = Priority.NORMAL
    @JvmField var timer: Timer = Timer()

    /** Dismisses the bar once its duration has passed. */
    open inner class Timer {
        private val handler = Handler(Looper.getMainLooper())
        private val timeout = Runnable { dismissWithEvent(2) }

        open fun start() {
            val millis = when (duration) {
                -1 -> 1500L
                0 -> 2750L
                else -> duration.toLong()
            }
            if (millis > 0) handler.postDelayed(timeout, millis)
        }

        fun cancel() {
            handler.removeCallbacks(timeout)
        }
    }

    /** Keeps the bar until it is dismissed. */
    inner class IndefiniteTimer : Timer() {
        override fun start() {}
    }

    /** Shows the bar unless one of higher priority shows at its place; returns whether it shows. */
    fun tryShow(): Boolean {
        val showing = shown[parent]?.get()
        if (showing != null && showing !== this && showing.priority > priority) return false
        showing?.dismissWithEvent(4)
        parent.addView(view)
        shown[parent] = WeakReference(this)
        timer.start()
        callbacks?.toList()?.forEach { it.onShown(self()) }
        return true
    }

    /** Takes the bar away, if it shows, and tells its callbacks [event]. */
    fun dismissWithEvent(event: Int) {
        if (view.parent == null) return
        timer.cancel()
        parent.removeView(view)
        if (shown[parent]?.get() === this) shown.remove(parent)
        callbacks?.toList()?.forEach { it.onDismissed(self(), event) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun self(): B = this as B

    private companion object {
        val shown = WeakHashMap<View, WeakReference<BaseTransientBottomBar<*>>>()
    }
}
