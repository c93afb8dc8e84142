package app.prilero

import android.app.Application
import app.analytics2.BaseTracker

/**
 * The Prilero plugin. Its collector keeps its own session from the app's lifecycle, so it takes
 * no events from the event tracker.
 */
class PrileroSession(config: PrileroTracker, application: Application) : BaseTracker(config, application) {

    override fun getLogTag(): String = TAG

    companion object {
        val TAG: String = PrileroSession::class.java.simpleName
    }
}
