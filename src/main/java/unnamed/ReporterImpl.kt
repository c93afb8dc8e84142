package unnamed

import app.logging.AppLogger

/** Reports an error to the app's log, with what it is about and its attributes. */
class ReporterImpl : Reporter {
    fun report(details: ReportDetails, error: Throwable?, attributes: Map<String, String?>) {
        AppLogger.e(error, "${details::class.java.simpleName} $attributes")
    }
}
