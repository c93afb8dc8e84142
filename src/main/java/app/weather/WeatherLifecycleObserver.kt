/*
 * Ties periodic weather fetching to a lifecycle owner: onStart schedules WeatherUpdateWorker every
 * 15 minutes under one unique work name, and onStop cancels that work.
 */
package app.weather

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import au.net.rentatia.apollo.weather.WeatherUpdateWorker
import java.util.concurrent.TimeUnit

class WeatherLifecycleObserver(context: Context) : DefaultLifecycleObserver {

    private val workManager = WorkManager.getInstance(context)

    override fun onStart(owner: LifecycleOwner) {
        // KEEP leaves an already scheduled periodic request untouched, so repeated onStart calls
        // do not reset its timing. 15 minutes is WorkManager's minimum periodic interval.
        workManager.enqueueUniquePeriodicWork(
            PERIODIC_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                WeatherUpdateWorker::class.java,
                15, TimeUnit.MINUTES
            ).build()
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        workManager.cancelUniqueWork(PERIODIC_WORK_NAME)
    }

    companion object {
        private const val PERIODIC_WORK_NAME = "periodicWeatherFetch"
    }
}
