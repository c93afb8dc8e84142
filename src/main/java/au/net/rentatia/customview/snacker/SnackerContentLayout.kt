package au.net.rentatia.customview.snacker

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A snacker's content: its message, with an icon before it, and its action button after it. */
class SnackerContentLayout(context: Context) : LinearLayout(context) {
    val messageView = TextView(context)
    val actionView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        actionView.visibility = GONE
    }
}
