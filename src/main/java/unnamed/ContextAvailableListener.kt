/*
 * Injects the splash screen activity through its generated component the first time a context
 * becomes available, casting the component to LaunchActivityInjector.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import au.net.rentatia.apollo.splashscreen.Hilt_SplashScreenActivity
import au.net.rentatia.apollo.splashscreen.SplashScreenActivity
import dagger.hilt.internal.UnsafeCasts
import launch.LaunchActivityInjector

/** Injects the launcher once it has its context, before its onCreate runs. */
class ContextAvailableListener(private val activity: Hilt_SplashScreenActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The flag is set before injecting, so any repeat context callback skips injection.
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as LaunchActivityInjector)
                .injectSplashScreenActivity(UnsafeCasts.unsafeCast<SplashScreenActivity>(activity))
        }
    }
}
