/*
 * Wraps an HttpLogger as a ClientLogger that forwards each message unchanged.
 */
package logging.adapter

import http.logging.HttpLogger
import logger.ClientLogger

internal fun HttpLogger.toLogger(): ClientLogger = object : ClientLogger {
    override fun log(message: String) {
        // The qualified this targets the receiver logger, not the anonymous object, which avoids
        // calling itself.
        this@toLogger.log(message)
    }
}
