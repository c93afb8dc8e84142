package logger

/** Where a client writes its log lines. */
interface ClientLogger {
    fun log(message: String)
}
