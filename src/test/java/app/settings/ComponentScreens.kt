package app.settings

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** A page's view-model as the settings graphs get it: from the component's view-model map. */
internal fun <T> ApolloComponent.viewModel(type: Class<T>): T =
    type.cast(ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap.getValue(type).get())

/** Runs the main thread, a frame's time at a time, until [done] or 20 s have passed. */
internal fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
