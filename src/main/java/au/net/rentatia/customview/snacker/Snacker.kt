/*
 * Builds the app's snackbar on top of BaseTransientBottomBar. make wraps a new
 * SnackerContentLayout holding the text in a FrameLayout and hands it to the base class, whose
 * tryShow adds it to the parent and whose timer and callbacks govern how long it stays. The init
 * block styles the content and, only when the parent is a CoordinatorLayout, pins the bar to the
 * bottom with swipe-to-dismiss. setIcon returns the same snacker so it can be chained before
 * showing.
 */
package au.net.rentatia.customview.snacker

import android.AbcApplication.R
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.behavior.SwipeDismissBehavior

/** The app's snackbar: a message with an optional icon and action, shown at a screen's message place. */
class Snacker private constructor(parent: ViewGroup, private val content: SnackerContentLayout, duration: Int) :
    BaseTransientBottomBar<Snacker>(parent, FrameLayout(parent.context), duration) {
    @JvmField var hasAction = false

    init {
        // 12dp converted to pixels, e.g. 36 px at density 3.0, used on all four sides and as the
        // gap between icon and message.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_background_colour))
        val textColor = ContextCompat.getColor(context, R.color.snackbar_text_color)
        content.messageView.setTextColor(textColor)
        content.actionView.setTextColor(textColor)
        content.messageView.compoundDrawablePadding = padding
        view.addView(content)
        // For any other parent no layout params are set here, so the parent's defaults from
        // addView apply and no swipe behaviour is attached.
        if (parent is CoordinatorLayout) {
            view.layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.BOTTOM
                behavior = SwipeDismissBehavior<View>().apply {
                    setListener(object : SwipeDismissBehavior.OnDismissListener {
                        // A finished swipe dismisses with event 0, which callbacks receive as
                        // swiped.
                        override fun onDismiss(view: View) = dismissWithEvent(0)

                        override fun onDragStateChanged(state: Int) {}
                    })
                }
            }
        }
    }

    fun setIcon(resId: Int): Snacker = apply {
        content.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }

    abstract class Callback : BaseTransientBottomBar.BaseCallback<Snacker>()

    companion object {
        /** A snacker with [text] for [duration], shown in [anchor] (or the group that holds it). */
        @JvmStatic
        fun make(anchor: View, text: CharSequence, duration: Int): Snacker {
            // The anchor itself is the parent when it is a ViewGroup; otherwise its parent must be
            // one, or this cast throws.
            val parent = anchor as? ViewGroup ?: anchor.parent as ViewGroup
            val content = SnackerContentLayout(anchor.context)
            content.messageView.text = text
            return Snacker(parent, content, duration)
        }
    }
}
