/*
 * Stand-in for the servers the app talks to, which cannot be had here: one small program on a loopback
 * port that answers the app's own requests from a content store of JSON files (stubs/store is a sample).
 * Paths:
 *   POST .../graphql/query, .../graphql      content API and location/weather API (GraphQlEndpoint)
 *   GET  /api/v2/...                         content API REST (RestEndpoints.terminus)
 *   POST .../recommendation(s)/...           recommendations
 *   POST /1/indexes/{index}/query, /1/indexes/{star}/queries, /1/events   Algolia search and insights
 *   GET  /                                   geocheck
 *   GET  /locator/search, /locator/nearest    the locator's geo search (RestEndpoints.locator)
 *   POST /  (X-Amz-Target / Action=)         push registration: Cognito identity and SNS (PushEndpoints)
 *   POST /com.snowplowanalytics.snowplow/tp2 analytics collector (takes the events)
 *   POST /tealium/event                      Tealium's collect service (keeps the events, in collected)
 *   .../v2/saved|history|token|dataset/...   user-data API
 *   GET  /auth/hls/sign, /api/time           streaming API
 *   GET  /images/{name}-{ratio}.png          placeholder images that the store's documents name
 *   PUT  .../update-user                     profile update
 *   GET  /newsapp/..., /news/...             the news web pages (WebPages)
 * Start: StubServers.start() on the port of the setting stubs.port (8790 unless set; the app's resources
 * point there), or StubServers.start(0) on a free one; the setting stubs.store names the store folder.
 * The URL it serves on is set as the system property stubs.url.
 * The AWS clients speak only HTTPS, to the hosts of the SDK's region table: serveAwsOverTls() answers over TLS
 * on a second loopback port too, with a certificate made for 127.0.0.1 that this JVM's HTTPS connections then
 * trust, and points the SDK at it through a region table (the SDK's setting com.amazonaws.regions.RegionUtils.fileOverride).
 * From the command line: java stubserver.StubServers [port] [store].
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.time.Instant
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

class StubServers private constructor(private val server: HttpServer, val store: ContentStore) {
    private val gson: Gson = numbersAsLongs()
    private val graphQl = GraphQlEndpoint(store)
    private val rest = RestEndpoints(store)
    private val web = WebPages(store, rest)
    private val push = PushEndpoints()
    private var tls: HttpsServer? = null

    /** The analytics events the collector was sent, in order. */
    val collected: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    fun stop() {
        server.stop(0)
        tls?.stop(0)
        if (System.getProperty(URL_PROPERTY) == url) System.clearProperty(URL_PROPERTY)
    }

    /** Serves over TLS as well, and points the AWS SDK's clients of this JVM there (see the top comment). */
    fun serveAwsOverTls() {
        val folder = Files.createTempDirectory("stubs-tls").toFile()
        val keys = File(folder, "stubs.p12")
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "stubs",
            "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", keys.path, "-storepass", TLS_PASSWORD, "-keypass", TLS_PASSWORD).redirectErrorStream(true).start()
        keytool.inputStream.readAllBytes()
        check(keytool.waitFor() == 0) { "keytool failed" }
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, TLS_PASSWORD.toCharArray()) } }
        val serverKeys = KeyManagerFactory.getInstance("SunX509").apply { init(store, TLS_PASSWORD.toCharArray()) }
        val certificate = store.getCertificate("stubs")
        // Trusts this certificate alone. (The context comes from the first provider: under Robolectric that is
        // Conscrypt, beside which the JDK's own TLS classes fail to start.)
        val trust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                if (chain.firstOrNull() != certificate) throw CertificateException("not the stand-in's certificate")
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf(certificate as X509Certificate)
        }
        tls = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(serverKeys.keyManagers, null, null) })
            createContext("/") { handle(it) }
            executor = server.executor
            start()
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), null) }.socketFactory)
        // The region table: every region's Cognito identity and SNS endpoints are this port.
        val host = "127.0.0.1:${tls!!.address.port}"
        val regions = File(folder, "regions.xml")
        regions.writeText(Regions.values().joinToString("", "<XmlResponse><Regions>", "</Regions></XmlResponse>") { region ->
            "<Region><Name>${region.getName()}</Name><Domain>amazonaws.com</Domain>" + AWS_SERVICES.joinToString("") {
                "<Endpoint><ServiceName>$it</ServiceName><Http>false</Http><Https>true</Https><Hostname>$host</Hostname></Endpoint>"
            } + "</Region>"
        })
        System.setProperty(AWS_REGIONS_PROPERTY, regions.path)
        RegionUtils.init()
    }

    /** An answer: its status, body and content type. */
    private class Reply(val status: Int, val body: ByteArray, val type: String) {
        constructor(status: Int, text: String, type: String) : this(status, text.toByteArray(), type)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            answer(exchange)
        } catch (e: Exception) {
            Reply(500, gson.toJson(mapOf("error" to e.toString())), JSON)
        }
        try {
            exchange.responseHeaders.add("Content-Type", reply.type)
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.write(reply.body)
        } finally {
            exchange.close()
        }
    }

    /** The answer to one request. */
    private fun answer(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val segments = path.split('/').filter { it.isNotEmpty() }
        val query = RestEndpoints.query(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val target = exchange.requestHeaders.getFirst("X-Amz-Target")
        val answer: Any? = when {
            target != null -> push.cognito(target.substringAfter('.'), json(body))
                ?.let { return Reply(200, gson.toJson(it), AWS_JSON) } ?: return Reply(400, "{}", AWS_JSON)
            method == "POST" && segments.isEmpty() ->
                return push.sns(RestEndpoints.query(body)).let { (status, text) -> Reply(status, text, XML) }
            path.endsWith("/graphql/query") || path.endsWith("/graphql") ->
                graphQl.execute(if (method == "GET") query + ("variables" to query["variables"]?.let { json(it) }) else json(body))
            segments.size >= 2 && segments[0] == "api" && segments[1] == "v2" -> rest.terminus(url, segments.drop(2), query)
            segments.size >= 2 && segments[segments.size - 2] in RECOMMENDATIONS -> rest.recommendations(segments.last(), json(body))
            segments.size >= 2 && segments[0] == "1" && segments[1] == "indexes" ->
                rest.search(segments.getOrNull(2)?.takeIf { it != "*" }, json(body))
            segments.size >= 2 && segments[0] == "1" && segments[1] == "events" -> mapOf("status" to 200, "message" to "OK")
            segments.firstOrNull() == "com.snowplowanalytics.snowplow" -> mapOf("status" to "received")
            segments.firstOrNull() == "tealium" && method == "POST" -> mapOf("status" to "received").also { collected += json(body) }
            segments.isEmpty() && method == "GET" -> rest.geocheck()
            segments.size == 2 && segments[0] == "locator" -> rest.locator(segments[1], query)
            "v2" in segments -> rest.userData(method, segments.drop(segments.indexOf("v2")), query)
            path == "/auth/hls/sign" -> return Reply(200, rest.signStream(query), TEXT)
            path == "/api/time" -> return Reply(200, Instant.now().toString(), TEXT)
            segments.size == 2 && segments[0] == "images" -> return Reply(200, image(segments[1]), "image/png")
            segments.lastOrNull() == "update-user" && method == "PUT" -> rest.updateUser(json(body))
            segments.firstOrNull() in WEB_ROOTS ->
                return web.page(segments, query)?.let { Reply(200, it, HTML) } ?: Reply(404, "Not found", TEXT)
            else -> null
        }
        return if (answer == null) Reply(404, gson.toJson(mapOf("error" to "Not found: $path")), JSON)
        else Reply(200, gson.toJson(answer), JSON)
    }

    /** GET /images/{name}-{ratio}.png: a plain placeholder in that ratio, its colour taken from the name. */
    private fun image(name: String): ByteArray {
        val ratio = Regex("-(\\d+)x(\\d+)\\.png$").find(name)?.groupValues
        val width = IMAGE_WIDTH
        val height = ratio?.let { width * it[2].toInt() / it[1].toInt() } ?: width
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((name.substringBeforeLast('-').hashCode() and 0xff) / 255f, 0.45f, 0.8f)
        graphics.fillRect(0, 0, width, height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun json(body: String): Map<String, Any?> =
        if (body.isBlank()) emptyMap() else gson.fromJson(body, object : TypeToken<Map<String, Any?>>() {}.type)

    companion object {
        const val PORT_PROPERTY = "stubs.port"
        const val DEFAULT_PORT = 8790
        const val STORE_PROPERTY = "stubs.store"
        const val URL_PROPERTY = "stubs.url"
        private const val IMAGE_WIDTH = 320
        private const val JSON = "application/json; charset=utf-8"
        private const val TEXT = "text/plain; charset=utf-8"
        private const val HTML = "text/html; charset=utf-8"
        private const val XML = "text/xml; charset=utf-8"
        private const val AWS_JSON = "application/x-amz-json-1.1"
        private val RECOMMENDATIONS = setOf("recommendation", "recommendations", "legacy")
        private val WEB_ROOTS = setOf("newsapp", "news")
        private val AWS_SERVICES = listOf("cognito-identity", "sns")
        private const val AWS_REGIONS_PROPERTY = "com.amazonaws.regions.RegionUtils.fileOverride"
        private const val TLS_PASSWORD = "stubserver"

        /** Starts the servers on 127.0.0.1:[port] (0: a free port) with the store in [store]; stop() ends them. */
        @JvmStatic
        @JvmOverloads
        fun start(
            port: Int = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT),
            store: File = File(System.getProperty(STORE_PROPERTY, "stubs/store")),
        ): StubServers {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val servers = StubServers(server, ContentStore(store, "http://127.0.0.1:${server.address.port}"))
            server.createContext("/") { servers.handle(it) }
            server.executor = Executors.newCachedThreadPool { Thread(it, "stubserver").apply { isDaemon = true } }
            server.start()
            System.setProperty(URL_PROPERTY, servers.url)
            return servers
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val servers = start(args.getOrNull(0)?.toInt() ?: Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT),
                File(args.getOrNull(1) ?: System.getProperty(STORE_PROPERTY, "stubs/store")))
            println("Stand-in servers on ${servers.url} (store: ${servers.store.folder})")
            Thread.currentThread().join()
        }
    }
}
