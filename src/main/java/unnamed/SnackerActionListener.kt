package unnamed

import android.view.View
import au.net.rentatia.customview.snacker.Snacker

/** A snackbar's action button: runs the action, then dismisses the snackbar as actioned. */
class SnackerActionListener(private val snacker: Snacker, private val action: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        action.onClick(view)
        snacker.dismissWithEvent(DISMISS_EVENT_ACTION)
    }

    private companion object {
        const val DISMISS_EVENT_ACTION = 1
    }
}
