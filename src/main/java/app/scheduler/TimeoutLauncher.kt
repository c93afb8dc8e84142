/*
 * Stops a started work item with the timeout stop reason after a fixed delay, unless it is
 * cancelled first. schedule stores the token's runnable in a map and hands it to the scheduler;
 * cancel removes it from the map and unschedules that same runnable.
 */
package app.scheduler

import androidx.work.impl.StartStopToken
import androidx.work.WorkInfo
import androidx.work.impl.WorkLauncher
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class TimeoutLauncher(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
    /**
     * Maps each token to its scheduled runnable, so cancel can find the exact instance the
     * scheduler holds. It is guarded by lock.
     */
    private val pending = LinkedHashMap<StartStopToken, Runnable>()
    private val lock = Any()

    // Hands the token to the launcher once timeoutMs has passed, unless cancelled before.
    fun schedule(token: StartStopToken) {
        val task = Runnable { launcher.stopWorkWithReason(token, WorkInfo.STOP_REASON_TIMEOUT) }
        synchronized(lock) { pending[token] = task }
        runnableScheduler.scheduleWithDelay(timeoutMs, task)
    }

    fun cancel(token: StartStopToken) {
        val task = synchronized(lock) { pending.remove(token) }
        if (task != null) {
            runnableScheduler.cancel(task)
        }
    }
}
