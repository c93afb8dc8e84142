/*
 * Dismisses the activity's no-internet snackbar, if one is set, with the manual dismiss event,
 * then clears the activity's reference to it.
 */
package unnamed

import au.net.rentatia.apollo.base.BaseActivity

/** Back online: the no-internet snackbar goes away. */
class OnlineRunnable(private val activity: BaseActivity) : Runnable {
    override fun run() {
        activity.noInternetSnacker?.dismissWithEvent(DISMISS_EVENT_MANUAL)
        activity.noInternetSnacker = null
    }

    private companion object {
        const val DISMISS_EVENT_MANUAL = 3
    }
}
