package media

import androidx.lifecycle.LifecycleService
import au.net.rentatia.apollo.media.AudioPlayerService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base for AudioPlayerService: a lifecycle-aware service that builds its component on first use and
 * injects the service once, in onCreate, before the service's own setup runs.
 */
abstract class BaseMediaService : LifecycleService(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ServiceComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as MediaInjector).injectAudioPlayerService(this as AudioPlayerService)
        }
        super.onCreate()
    }
}
