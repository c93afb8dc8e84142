package unnamed

import android.app.Activity
import android.view.inputmethod.InputMethodManager

object ActivityUtils {
    /** Hides the soft keyboard of the activity's focused view, if any. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val focused = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
