package app.scheduler

import androidx.work.impl.StartStopToken as LaunchToken
import androidx.work.impl.WorkLauncher as TokenLauncher
import androidx.work.RunnableScheduler as MediaContext
import java.util.concurrent.TimeUnit

class TimeoutLauncher(
    private val runnableScheduler: MediaContext,
    private val launcher: TokenLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
    /**
     * Guarded by lock; postDelayed and removeCallbacks run outside it.
     */
    private val pending = LinkedHashMap<LaunchToken, Runnable>()
    private val lock = Any()

    // Hands the token to the launcher once timeoutMs has passed, unless cancelled before.
    fun schedule(token: LaunchToken) {
        val task = Runnable { launcher.stopWorkWithReason(token, 3) }
        synchronized(lock) { pending[token] = task }
        runnableScheduler.scheduleWithDelay(timeoutMs, task)
    }

    fun cancel(token: LaunchToken) {
        // The entry is taken out under the lock before unposting. A token that was never
        // scheduled, or was already cancelled, is ignored.
        val task = synchronized(lock) { pending.remove(token) }
        if (task != null) {
            runnableScheduler.cancel(task)
        }
    }
}
