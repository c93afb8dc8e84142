package unnamed

import java.util.concurrent.Executors

/** Runs tasks one after another on a background thread. */
object BackgroundTasks {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun post(task: Task) {
        executor.execute(task)
    }

    /** A task for [post]; it may wait for a pending result, as it runs off the caller's thread. */
    abstract class Task : Runnable {
        protected fun resolveResult(source: PendingResult): Any? = source.await()
    }
}
