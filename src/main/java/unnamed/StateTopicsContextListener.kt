package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import au.net.rentatia.apollo.settings.notifications.Hilt_StateTopicsActivity

/** Builds the state topics activity's component once it has its context (it has no fields to inject). */
class StateTopicsContextListener(private val activity: Hilt_StateTopicsActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
