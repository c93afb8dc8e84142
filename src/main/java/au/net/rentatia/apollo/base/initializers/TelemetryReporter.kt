package au.net.rentatia.apollo.base.initializers

import android.util.Log

/** Hands the start-up telemetry to the log, where the monitoring started before it collects it. */
object TelemetryReporter {
    fun report(telemetry: Telemetry) {
        Log.i("Telemetry", "start ${telemetry.packageName} sdk=${telemetry.sdkInt} " +
            "ext=${telemetry.sdkExtensionVersion} at=${telemetry.startedAtMillis}")
    }
}
