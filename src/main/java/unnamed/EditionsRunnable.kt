package unnamed

import android.view.View
import au.net.rentatia.apollo.topstoriesedition.TopStoriesEditionActivity

/** Runs on the UI thread once the editions are built: the progress bar goes. */
class EditionsRunnable(private val activity: TopStoriesEditionActivity) : Runnable {
    override fun run() {
        activity.progressBar?.visibility = View.GONE
    }
}
