/*
 * Sends analytics events to the collect endpoint without blocking the caller. trackEvent launches
 * a coroutine in a shared scope, serialises the map to JSON on the IO dispatcher and passes it to
 * the Collect service, which is built on first use. Failures are logged through ErrorHandler
 * instead of propagating.
 */
package analytics.tealium

import android.util.Log
import au.net.rentatia.analytics.segmentation.tealium.Collect
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClientFactory

class Tealium(val tealiumConfig: TealiumConfig) {

    companion object

    val scope by lazy {
        // SupervisorJob keeps one failed send from cancelling the scope and later events.
        CoroutineScope(SupervisorJob())
    }

    private val exceptionHandler = ErrorHandler(CoroutineExceptionHandler)

    private class ErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("E", "report error ${exception.message}")
        }
    }

    val collect: Collect by lazy {
        ApiClientFactory.createService(
            tealiumConfig.collectUrl,
            "app-analytics-sdk",
            Collect::class.java
        )
    }

    /**
     * Each call runs in its own coroutine, so sends are not guaranteed to go out in call order.
     */
    fun trackEvent(events: Map<String, Any?>) {
        scope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                val body = TealiumDataMapper.toRequestBody(events)
                collect.send(body)
            }
        }
    }
}
