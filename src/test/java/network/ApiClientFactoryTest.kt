/*
 * Starts a one-shot socket server on a free port, sends one request through a service built by
 * ApiClientFactory, and reads back the raw request headers. The request sets its own User-Agent,
 * yet exactly one User-Agent, the factory's, must arrive.
 */
package network

import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/** Services built by ApiClientFactory send exactly one User-Agent: the one the factory was given. */
class ApiClientFactoryTest {

    interface Echo : AbcNetworkInterface {
        @GET("collect")
        fun send(@Header("User-Agent") agent: String): Call<Void>
    }

    @Test
    fun replacesTheUserAgentOfEveryRequest() {
        val server = ServerSocket(0)
        var headers = listOf<String>()
        val worker = thread {
            server.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                // Reading stops at the blank line that ends the headers; the request line is
                // included but does not match the filter below.
                headers = generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                socket.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        val service = ApiClientFactory.createService("http://127.0.0.1:${server.localPort}/", "app-analytics-sdk", Echo::class.java)

        assertEquals(204, service.send("other-agent").execute().code())
        // Joining the worker before reading headers makes its assignment visible to the test
        // thread.
        worker.join()
        server.close()
        assertEquals(listOf("User-Agent: app-analytics-sdk"), headers.filter { it.startsWith("User-Agent", ignoreCase = true) })
    }
}
