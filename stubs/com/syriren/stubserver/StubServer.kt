// Stand-in server. Replaces the servers that Makani calls and that cannot be had here: the Makani API (api/...),
// the Syriren sign-in service (authentication/api/...), the routing service (api/navigation), Mapbox directions
// (directions/v5/mapbox/...) and the map tile and glyph server (tiles/..., font/...). One plain HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver, JSON through Moshi) serves all of them; every base URL of the app
// (MakaniComponent.Factory: makaniUrl, syrirenUrl, mapUrl, navigationUrl, mapboxUrl) points at its root.
// It works on the small data set in data/makani.json and keeps what it is sent in memory.
package com.syriren.stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Starts the stand-in server: `StubServerKt [port]` (default 8089), bound to 127.0.0.1, logging each request. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8089
    val server = StubServer.start(port = port, log = true)
    println("Makani stand-in server at ${server.url} (base URL for the Makani API, auth, routing, Mapbox and tiles)")
    println("Sample account: +971500000001 / Makani123. SMS codes are printed here and readable via StubServer.lastSmsCode.")
}

/** The running stand-in; tests start it in-process with [StubServer.start] and end it with [stop]. */
class StubServer private constructor(
    private val http: HttpServer,
    private val executor: ExecutorService,
    val state: State,
) {
    val port: Int get() = http.address.port

    /** Root URL to hand to every base URL setting of the app. */
    val url: String get() = "http://127.0.0.1:$port/"

    /** When set, every answer carries it as the `Min-App-Version` header (the forced-update job). */
    @Volatile
    var minAppVersion: String? = System.getProperty("stubserver.minAppVersion")

    /** The last SMS code the stand-in "sent" to [phoneNumber] (sign-up, password reset, phone change). */
    fun lastSmsCode(phoneNumber: String): String? = synchronized(state) { state.auth.lastSmsCode(phoneNumber) }

    /** Makes every issued id token expire now, so the next API call answers 401 and the app must refresh. */
    fun expireTokens() = synchronized(state) { state.auth.expireIdTokens() }

    /** Analytics events received so far (each with its name, time, data). */
    val analyticsEvents: List<Map<String, Any?>> get() = synchronized(state) { state.analytics.toList() }

    /** Feedback forms received so far (their form fields). */
    val feedbackForms: List<Map<String, String>> get() = synchronized(state) { state.feedback.toList() }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    companion object {
        /**
         * The JVM-wide stand-in for the app's start and the tests, started on first use on system property
         * `stubserver.port` (else a free port).
         */
        @JvmStatic
        val shared: StubServer by lazy { start(port = System.getProperty("stubserver.port")?.toIntOrNull() ?: 0) }

        /** The base URL the app should use: system property `stubserver.url` (a server started apart), else [shared]. */
        @JvmStatic
        fun baseUrl(): String = System.getProperty("stubserver.url") ?: shared.url

        /**
         * Starts a stand-in on [port] (0 picks a free one). [data] replaces the shipped data set; [tokenLifetime]
         * is how long id tokens live; [proposalDelay] is how long an address proposal stays pending.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            port: Int = 0,
            host: String = "127.0.0.1",
            data: File? = null,
            tokenLifetime: Duration = Duration.ofHours(1),
            proposalDelay: Duration = Duration.ofSeconds(2),
            log: Boolean = false,
        ): StubServer {
            val state = State(loadData(data), tokenLifetime, proposalDelay)
            val router = Router().also { state.registerApi(it); state.auth.register(it); registerRouting(it) }
            val http = HttpServer.create(InetSocketAddress(host, port), 0)
            val executor = Executors.newFixedThreadPool(8) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            lateinit var server: StubServer
            http.createContext("/") { ex -> handle(ex, router, state, log) { server.minAppVersion } }
            http.executor = executor
            http.start()
            server = StubServer(http, executor, state)
            return server
        }

        private fun handle(ex: HttpExchange, router: Router, state: State, log: Boolean, minVersion: () -> String?) {
            val res = try {
                val req = Req(ex)
                synchronized(state) { router.dispatch(req) }
            } catch (e: HttpError) {
                errorRes(e)
            } catch (e: Exception) {
                errorRes(HttpError(500, "internal-error", e.toString()))
            }
            if (log) println("${ex.requestMethod} ${ex.requestURI} -> ${res.status}")
            val headers = ex.responseHeaders
            minVersion()?.let { headers.set("Min-App-Version", it) }
            if (res.status == 401) headers.set("WWW-Authenticate", "Bearer")
            headers.set("Content-Type", res.type)
            res.headers.forEach { (k, v) -> headers.set(k, v) }
            val empty = res.body.isEmpty() || res.status == 204 || ex.requestMethod == "HEAD"
            ex.sendResponseHeaders(res.status, if (empty) -1 else res.body.size.toLong())
            if (!empty) ex.responseBody.use { it.write(res.body) }
            ex.close()
        }

        private fun errorRes(e: HttpError): Res {
            // Both error shapes the app reads: SyrirenErrorJsonAdapter (type URL, title, status, detail) and
            // the {code, message, statusCode, details} form of the auth service.
            val body = mapOf(
                "type" to "https://errors.syriren.com/${e.code}", "title" to e.message, "status" to e.status,
                "detail" to e.details, "code" to e.code, "message" to e.message, "statusCode" to e.status,
                "details" to e.details,
            )
            return json(body, e.status)
        }

        internal fun loadData(file: File?): Map<String, Any?> {
            val text = (file ?: System.getProperty("stubserver.data")?.let(::File))?.readText()
                ?: StubServer::class.java.getResourceAsStream("/com/syriren/stubserver/data/makani.json")
                    ?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                    .map { File(it, "stubs/com/syriren/stubserver/data/makani.json") }
                    .firstOrNull { it.isFile }?.readText()
                ?: error("Data set stubs/com/syriren/stubserver/data/makani.json not found")
            @Suppress("UNCHECKED_CAST")
            return Json.parse(text) as Map<String, Any?>
        }
    }
}

/** An error answer: HTTP [status] with the app's error body carrying [code]. */
class HttpError(val status: Int, val code: String, message: String, val details: Map<String, Any?> = emptyMap()) :
    RuntimeException(message)

fun bad(message: String, code: String = "invalid-request"): Nothing = throw HttpError(400, code, message)
fun notFound(message: String, code: String = "not-found"): Nothing = throw HttpError(404, code, message)

class Res(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
)

val NO_CONTENT = Res(204)
fun json(value: Any?, status: Int = 200) = Res(status, Json.write(value).toByteArray())

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    fun parse(text: String): Any? = adapter.fromJson(text)
    fun write(value: Any?): String = adapter.toJson(value)
}

private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
fun parseForm(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
    }

/** One request: method, path segments, query, headers, body, and the path parameters the route matched. */
class Req(ex: HttpExchange) {
    val method: String = ex.requestMethod.uppercase()
    val segments: List<String> = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map(::decode)
    val query: Map<String, String> = parseForm(ex.requestURI.rawQuery)
    val headers: com.sun.net.httpserver.Headers = ex.requestHeaders
    val body: ByteArray = ex.requestBody.use { it.readBytes() }
    val params = mutableMapOf<String, String>()

    /** The root URL as the client reached it, used for the URLs handed out (files, icons, uploads). */
    val base: String = "http://" + (headers.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}") + "/"

    @Suppress("UNCHECKED_CAST")
    val obj: Map<String, Any?> by lazy {
        runCatching { Json.parse(String(body, Charsets.UTF_8)) }.getOrNull() as? Map<String, Any?>
            ?: bad("Expected a JSON object body")
    }

    fun form(): Map<String, String> = parseForm(String(body, Charsets.UTF_8))
    fun q(name: String): String = query[name]?.takeIf { it.isNotEmpty() } ?: bad("Missing query parameter '$name'")
    fun qDouble(name: String): Double = q(name).toDoubleOrNull() ?: bad("Query parameter '$name' is not a number")
    fun qInt(name: String, default: Int): Int =
        query[name]?.let { it.toIntOrNull() ?: bad("Query parameter '$name' is not a number") } ?: default
    fun param(name: String): String = params.getValue(name)
}

fun Map<String, Any?>.str(name: String): String = this[name] as? String ?: bad("Missing string '$name'")
fun Map<String, Any?>.optStr(name: String): String? = this[name] as? String
fun Map<String, Any?>.num(name: String): Double = (this[name] as? Number)?.toDouble() ?: bad("Missing number '$name'")

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(name: String): Map<String, Any?> = this[name] as? Map<String, Any?> ?: bad("Missing object '$name'")

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.optObj(name: String): Map<String, Any?>? = this[name] as? Map<String, Any?>

/** Routes "METHOD a/{b}/c{suffix}" patterns ("**" takes the rest) to handlers; 404 / 405 otherwise. */
class Router {
    private class Route(val method: String, val pattern: List<String>, val handler: (Req) -> Res)

    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Req) -> Res) {
        routes += Route(method, pattern.split('/'), handler)
    }

    fun dispatch(req: Req): Res {
        var pathKnown = false
        for (route in routes) {
            val params = match(route.pattern, req.segments) ?: continue
            pathKnown = true
            if (route.method == req.method) {
                req.params.putAll(params)
                return route.handler(req)
            }
        }
        val path = "/" + req.segments.joinToString("/")
        if (pathKnown) throw HttpError(405, "method-not-allowed", "${req.method} is not allowed on $path")
        notFound("Nothing at $path")
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        val out = mutableMapOf<String, String>()
        for ((i, seg) in pattern.withIndex()) {
            if (seg == "**") return out.also { it["**"] = path.drop(i).joinToString("/") }
            val value = path.getOrNull(i) ?: return null
            if (seg.startsWith("{")) {
                val suffix = seg.substringAfter('}')
                if (!value.endsWith(suffix) || value.length == suffix.length) return null
                out[seg.substring(1, seg.indexOf('}'))] = value.removeSuffix(suffix)
            } else if (seg != value) return null
        }
        return if (path.size == pattern.size) out else null
    }
}
