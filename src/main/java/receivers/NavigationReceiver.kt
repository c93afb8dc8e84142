/*
 * Injects this receiver's fields from the context's Hilt component, as a ShareBroadcastReceiver,
 * before the first broadcast is handled. Subclasses get this only through super.onReceive. The
 * volatile flag and the lock make injection happen once per instance.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.internal.UnsafeCasts
import navigation.NavigationActivityInjector

/**
 * Base of ShareBroadcastReceiver: injects its fields from the application component on the first
 * broadcast, before the subclass handles it.
 */
abstract class NavigationReceiver : BroadcastReceiver() {
    @Volatile
    private var injected = false
    private val injectedLock = Any()

    override fun onReceive(context: Context?, intent: Intent?) {
        inject(context!!)
    }

    protected open fun inject(context: Context) {
        if (!injected) {
            synchronized(injectedLock) {
                // Rechecked under the lock, so a thread that waited while another thread injected
                // sees the flag set and skips a second injection.
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as NavigationActivityInjector)
                        .injectShareBroadcastReceiver(UnsafeCasts.unsafeCast<ShareBroadcastReceiver>(this))
                    injected = true
                }
            }
        }
    }
}
