/*
 * Acts as an RpcClient for tests and answers synchronously. request records the call in sent,
 * looks up the body under "service/method" and invokes the callback before returning. Connection,
 * subscription and lifecycle members do nothing, and batch requests are neither recorded nor
 * answered.
 */
package rpc

import android.app.Application
import app.netconfig.AppNetConfig
import app.transport.ConnectStateCallback
import app.transport.NetResponse
import app.transport.PacketCallback
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.Priority
import kotlinx.coroutines.Job

/**
 * Tests' RPC client at the network edge (the gateway transport is another part's): records each
 * request and answers it with the body the test gives for its service/method.
 */
class RecordingRpcClient(private val answers: Map<String, ByteArray>) : RpcClient {
    /**
     * url holds only the inconstantConnectionUrl of the request; the persistent URL is not kept.
     */
    class Sent(val url: String?, val service: String, val method: String, val body: ByteArray?)

    val sent = mutableListOf<Sent>()

    /**
     * These public parameters are fixed for every request.
     */
    override val pubParams: Map<String, Any> = mapOf("lan" to "en")
    override fun initialize(application: Application, config: AppNetConfig) {}
    override fun start() {}
    override fun stop() {}
    override fun subscribe(url: String, callback: ConnectStateCallback) {}
    override fun unsubscribe(url: String, callback: ConnectStateCallback) {}
    /**
     * connect and disconnect always report 0 without touching any connection.
     */
    override fun connect(url: String): Int = 0
    override fun disconnect(url: String): Int = 0
    override fun disconnectAll() {}
    override fun subscribeMessage(url: String, callback: PacketCallback) {}
    override fun unsubscribeMessage(url: String, callback: PacketCallback) {}
    override fun clearSubscribers() {}

    override fun request(
        inconstantConnectionUrl: String?, persistentConnectionUrl: String?, useConnectionType: ConnectionType,
        service: String, method: String, reasonCode: Int, body: ByteArray?, contentType: ContentType,
        timeoutMs: Long?, priority: Priority, routeKey: String, callback: (response: NetResponse) -> Unit
    ): Job {
        sent += Sent(inconstantConnectionUrl, service, method, body)
        val answer = answers["$service/$method"]
        // With answers = {"user.Svc/Get": bytes}, a request for user.Svc and Get gets netCode 200,
        // code 0 and those bytes; any other pair gets netCode 404 with the rest left at
        // NetResponse's defaults.
        callback(if (answer != null) NetResponse(netCode = 200, code = 0, body = answer) else NetResponse(netCode = 404))
        // The callback has already run, so the returned Job is only a fresh handle and cancelling
        // it changes nothing.
        return Job()
    }

    /**
     * The batch callback is never invoked, so a caller that waits for a batch answer gets none.
     */
    override fun requestBatchCompat(
        inconstantConnectionUrl: String?, persistentConnectionUrl: String?, reasonCode: Int,
        subRequests: List<ServiceRequest>, useConnectionType: ConnectionType, timeoutMs: Long?,
        priority: Priority, routeKey: String,
        callback: (response: NetResponse, subResponses: List<ServiceResponse>?) -> Unit
    ): Job = Job()
}
