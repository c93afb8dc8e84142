/*
 * Builds, styles and shows a Material Snackbar for a MessageType alert, then returns it. The
 * message text is resolved once and reused as the analytics label for the shown, swipe-dismissed
 * and action-clicked events. The optional LifecycleListener is started when the bar appears and
 * stopped when its action is tapped. Non-cancelable alerts get a behavior that blocks swipe
 * dismissal.
 */
package au.net.rentatia.apollo.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.AnalyticsTracker
import app.analytics.PreferenceTarget
import app.base.LifecycleListener
import app.error.MessageType
import app.resources.BoolIds
import app.resources.ColorResources
import android.AbcApplication.R.dimen as DimenIds
import app.resources.DrawableIds
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

object SnackbarUtil {

    @JvmStatic
    fun createSnackbar(
        parentView: View,
        anchorView: View?,
        uiAlert: MessageType,
        lifecycleListener: LifecycleListener?,
        isCancelable: Boolean,
        analyticsController: AnalyticsTracker,
    ): Snackbar {
        // A ready-made messageString takes precedence over the message resource id, and the same
        // text is later used as the tracking label.
        val messageString = uiAlert.messageString ?: parentView.context.getString(uiAlert.message)
        val snackbar = Snackbar.make(parentView, messageString, uiAlert.displayTime)
        snackbar.view.run {
            setBackgroundResource(DrawableIds.snackbar_background)
            val textView = findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(ContextCompat.getColor(context, ColorResources.snackbar_text_color))
            textView.gravity = Gravity.CENTER_VERTICAL
            // An icon id of 0 means no icon; otherwise it is drawn at the start side, on the right
            // in right-to-left layouts.
            if (uiAlert.icon != 0) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(uiAlert.icon, 0, 0, 0)
                textView.compoundDrawablePadding = resources.getDimensionPixelOffset(
                    DimenIds.small_divider_size,
                )
            }
        }
        // On wide screens the bar moves to the bottom-end corner; the cast requires the parent to
        // supply CoordinatorLayout layout params, otherwise it throws ClassCastException.
        if (parentView.resources.getBoolean(BoolIds.is_wide_screen)) {
            (snackbar.view.layoutParams as CoordinatorLayout.LayoutParams).gravity =
                Gravity.END or Gravity.BOTTOM
        }

        // A buttonText of 0 means no action button, so onActionClicked can never run for that
        // alert.
        if (uiAlert.buttonText != 0) {
            snackbar.setAction(uiAlert.buttonText) {
                onActionClicked(lifecycleListener, analyticsController, messageString, it)
            }
        }
        snackbar.addCallback(
            object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Only swipe dismissals are tracked, with value 0.0; the action path records
                    // 1.0 under the same label, so the two outcomes can be told apart.
                    if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                        analyticsController.trackEventWithValue(
                            messageString,
                            PreferenceTarget.SNACKBAR_MESSAGE.property,
                            0.0,
                        )
                    }
                }

                // The listener's onStart and the interaction event fire only once the bar is
                // actually visible, not when it is created.
                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)
                    lifecycleListener?.onStart()
                    analyticsController.trackInteraction(
                        messageString,
                        PreferenceTarget.SNACKBAR_MESSAGE.property,
                    )
                }
            },
        )
        if (anchorView != null) {
            snackbar.anchorView = anchorView
        }
        // Replacing the behavior turns off swipe-to-dismiss only; the other ways of dismissing the
        // bar are unaffected.
        if (!isCancelable) {
            snackbar.behavior = object : BaseTransientBottomBar.Behavior() {
                override fun canSwipeDismissView(child: View): Boolean {
                    return false
                }
            }
        }
        // The bar is already shown when the caller receives it, so the caller can dismiss it
        // directly.
        snackbar.show()
        return snackbar
    }

    /**
     * Stops the listener and records value 1.0 for the action click.
     */
    private fun onActionClicked(
        lifecycleListener: LifecycleListener?,
        analyticsController: AnalyticsTracker,
        label: String,
        view: View,
    ) {
        lifecycleListener?.onStop()
        analyticsController.trackEventWithValue(
            label,
            PreferenceTarget.SNACKBAR_MESSAGE.property,
            1.0,
        )
    }
}
