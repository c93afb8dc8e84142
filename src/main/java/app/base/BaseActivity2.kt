package app.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.error.MessageType
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.utils.SnackbarUtil
import visibility.VisibilityListener

/**
 * Base of the app's activities: tells its fragments when it comes to the top or leaves it, and
 * shows messages as snackbars over its content.
 */
abstract class BaseActivity2 : AppCompatActivity() {

    private val visibilityListeners = mutableListOf<VisibilityListener>()

    /** Resumed and not finishing. */
    fun isReady(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isFinishing

    fun addVisibilityListener(listener: VisibilityListener) {
        visibilityListeners += listener
    }

    fun removeVisibilityListener(listener: VisibilityListener) {
        visibilityListeners -= listener
    }

    /** The view a snackbar sits above (such as a bottom bar), or none. */
    open fun getSnackbarAnchor(): View? = null

    /** Shows the message; a message that is [excluded] from dismissal cannot be swiped away. */
    fun showMessage(messageType: MessageType, callback: LifecycleListener?, excluded: Boolean) {
        SnackbarUtil.createSnackbar(
            findViewById(android.R.id.content),
            getSnackbarAnchor(),
            messageType,
            callback,
            !excluded,
            (application as ApolloApplication).errorReporter,
        )
    }

    /** Offers to try again what failed: the presenter reloads as if the connection came back. */
    fun showRetryDialog(presenter: app.mvp.Presenter) {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setPositiveButton(app.resources.StringResources.retry_button_text) { _, _ -> presenter.onConnectivityChanged(true) }
            .show()
    }

    override fun onResume() {
        super.onResume()
        visibilityListeners.toList().forEach { it.onVisibilityChanged(true) }
    }

    override fun onPause() {
        visibilityListeners.toList().forEach { it.onVisibilityChanged(false) }
        super.onPause()
    }
}
