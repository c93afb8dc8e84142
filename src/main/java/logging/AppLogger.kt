package logging

/** The app's log under the name some callers import. */
typealias AppLogger = app.logging.AppLogger
