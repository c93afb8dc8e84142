/*
 * Keeps a set of callbacks and runs all of them every time the observed lifecycle reaches
 * ON_START, until they are cleared. It must be registered as a lifecycle observer to run anything.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ForegroundTasks : LifecycleObserver {
    /**
     * Being a set, the same lambda instance added twice still runs once per start.
     */
    private val tasks: MutableSet<(() -> Unit)> = mutableSetOf()

    fun addTask(runInForegroundTask: () -> Unit) {
        tasks.add(runInForegroundTask)
    }

    fun clearTasks() {
        tasks.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        for (task in tasks) {
            task.invoke()
        }
    }
}
