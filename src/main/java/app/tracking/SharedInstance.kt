/*
 * Holds one ForegroundTasks, created lazily and shared across the app.
 */
package app.tracking

import app.support.ForegroundTasks

internal object SharedInstance {
    private val lazyInstance: Lazy<ForegroundTasks> = lazy { ForegroundTasks() }
    fun getSharedState() = instance
    internal val instance: ForegroundTasks by lazyInstance
}
