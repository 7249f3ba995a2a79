// Stand-in for the app's servers (API gateway, long connection, DNS-over-HTTPS, IP lists, server time): one local server on okhttp3 mockwebserver at AppConfig's address.
package appserver

import com.veldelin.module.config.AppConfig
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

/**
 * The local replacement of the app's servers, listening on 127.0.0.1:[AppConfig.LOCAL_PORT].
 * Every request is kept in [received]. Paths with a handler from [register] go to it; otherwise
 * the RPC gateway (any POST carrying X-Reqcontrol-Bin), the long connection (any WebSocket
 * upgrade), DNS-over-HTTPS, the IP lists, the echo and the server-time header are served here.
 * Paths under [EXAMPLE_PREFIX], the generic HTTP channel's own test URLs, are a small store: PUT keeps
 * the body under the path, GET gives back what was kept, and other requests are answered with what
 * they sent ({status, msg, data}). Any other path is not served: 404.
 */
object AppServer {

    /** The path prefix of the generic HTTP channel's (common_http_req) own test URLs: echoed and stored. */
    const val EXAMPLE_PREFIX = "/api/example/"

    /** One request as it arrived; service and rpcMethod are set for RPC calls (HTTP or socket). */
    class Received(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray,
        val service: String? = null,
        val rpcMethod: String? = null,
    ) {
        /** The HTTP status it was answered with, or 404 for an RPC method the gateway does not serve (0 until answered, and for the long connection's frames). */
        @Volatile
        var status: Int = 0

        override fun toString() = "$method $path ${service ?: ""}${rpcMethod?.let { "/$it" } ?: ""} ${ReceivedText.of(this)}" +
            (if (status >= 400) " -> $status" else "")
    }

    /** What the server received, oldest first. */
    @JvmField
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** Bodies kept by PUT, by path. */
    val stored: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** Addresses DNS-over-HTTPS and the IP lists give out; any host not listed resolves here. */
    val hosts: MutableMap<String, String> = ConcurrentHashMap()

    /** Seconds added to this machine's clock for the time the server reports (Stime, ts_ms). */
    @Volatile
    @JvmField
    var clockOffsetSeconds: Long = 0

    private val handlers = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    private val answering = ThreadLocal<Received?>()
    private var server: MockWebServer? = null

    val url: String get() = AppConfig.LOCAL_SERVER

    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        val s = MockWebServer()
        PayEndpoints.register()
        s.dispatcher = AppDispatcher
        DownloadEndpoints.register()
        s.start(InetAddress.getByName("127.0.0.1"), AppConfig.LOCAL_PORT)
        server = s
        ConfigEndpoints.register()
        CallEndpoints.register()
        LogEndpoints.register()
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        val s = server ?: return
        server = null
        LongConnection.closeAll()
        s.shutdown()
    }

    /** Serves [path] (without query) with [handler]; the request is still kept in [received]. */
    @JvmStatic
    fun register(path: String, handler: (RecordedRequest) -> MockResponse) {
        handlers[path] = handler
    }

    /** Serves one RPC service/method, over HTTP and over the long connection. */
    @JvmStatic
    fun registerRpc(service: String, method: String, handler: (RpcGateway.Call) -> RpcGateway.Reply) {
        RpcGateway.register(service, method, handler)
    }

    /** Sends a push to every open long connection whose path starts with [pathPrefix]. */
    @JvmStatic
    fun push(pathPrefix: String, notifyPkg: String, body: ByteArray): Int =
        LongConnection.push(pathPrefix, notifyPkg, body)

    @JvmStatic
    fun receivedAt(path: String): List<Received> = received.filter { it.path == path }

    fun nowMillis(): Long = System.currentTimeMillis() + clockOffsetSeconds * 1000

    fun addressOf(host: String): String = hosts[host] ?: "127.0.0.1"

    internal fun keep(request: RecordedRequest, body: ByteArray, service: String? = null, rpcMethod: String? = null) {
        val url = request.requestUrl
        received += Received(
            request.method ?: "",
            url?.encodedPath ?: (request.path ?: ""),
            url?.let { u -> u.queryParameterNames.associateWith { u.queryParameter(it) ?: "" } } ?: emptyMap(),
            request.headers.toMap(),
            body,
            service,
            rpcMethod
        ).also { answering.set(it) }
    }

    /** Marks the request being answered as failed with [status] although its HTTP answer is 200 (an RPC method not served). */
    internal fun failed(status: Int) {
        answering.get()?.status = status
    }

    private object AppDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val body = request.body.clone().readByteArray()
            val path = request.requestUrl?.encodedPath ?: ""
            answering.set(null)
            val response = try {
                handlers[path]?.let { keep(request, body); it(request) }
                    ?: when {
                        request.getHeader("Upgrade").equals("websocket", true) -> LongConnection.upgrade(request)
                        path == "/sgw/api/wrpc/api.gateway.cproxy/CProxy.Echo" -> { keep(request, body); echo(body) }
                        request.method == "POST" && request.getHeader("X-Reqcontrol-Bin") != null -> RpcGateway.serve(request, body)
                        path == "/dns-query" -> { keep(request, body); DnsMessage.serve(request, body) }
                        path.endsWith("/api/dnsserver/ip/info") -> { keep(request, body); ipList(request) }
                        path.startsWith(EXAMPLE_PREFIX) -> { keep(request, body); store(request, path, body) }
                        else -> { keep(request, body); MockResponse().setResponseCode(404) }
                    }
            } catch (e: Exception) {
                MockResponse().setResponseCode(500).setBody("${e.javaClass.simpleName}: ${e.message}")
            }
            answering.get()?.takeIf { it.status == 0 }?.status = response.status.split(" ").getOrNull(1)?.toIntOrNull() ?: 0
            return response.setHeader("Stime", (nowMillis() / 1000).toString())
        }
    }

    private fun json(text: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(text)

    private fun echo(body: ByteArray): MockResponse {
        val data = JSONObject(String(body)).optString("data")
        return json(JSONObject().put("data", data).toString())
    }

    private fun ipList(request: RecordedRequest): MockResponse {
        val domains = JSONObject()
        request.requestUrl?.queryParameter("domains").orEmpty().split(",").filter { it.isNotBlank() }.forEach {
            domains.put(it, JSONObject().put("ipv4", addressOf(it)).put("ipv6", ""))
        }
        val data = JSONObject().put("domains", domains)
        return json(JSONObject().put("status", 1).put("msg", "success").put("data", data).toString())
    }

    private fun store(request: RecordedRequest, path: String, body: ByteArray): MockResponse {
        if (request.method == "PUT") {
            stored[path] = body
            return MockResponse().setResponseCode(200)
        }
        stored[path]?.takeIf { request.method == "GET" }?.let {
            return MockResponse().setBody(okio.Buffer().write(it))
        }
        val params = JSONObject()
        request.requestUrl?.let { u -> u.queryParameterNames.forEach { params.put(it, u.queryParameter(it)) } }
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            ("http://h/?" + String(body)).toHttpUrl().let { u ->
                u.queryParameterNames.forEach { params.put(it, u.queryParameter(it)) }
            }
            NetworkEndpoints.openForm(params)
        }
        val data = JSONObject().put("path", path).put("method", request.method).put("params", params)
        if (body.isNotEmpty() && request.getHeader("Content-Type")?.contains("json") == true) {
            data.put("body", JSONObject(String(body)))
        }
        return json(JSONObject().put("status", 1).put("msg", "ok").put("data", data).toString())
    }
}
