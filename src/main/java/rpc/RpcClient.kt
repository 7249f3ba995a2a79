/*
 * One client covers both transports: request chooses the connection by useConnectionType, with the
 * persistent one first by default, and either url may be left null. connect and disconnect return
 * an int per url, while request and requestBatchCompat return a coroutine Job and report through
 * their callback.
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
 * Entry point of the network layer: requests over the inconstant (http) or persistent (websocket)
 * connection, connection state and push subscriptions.
 */
interface RpcClient {

    val pubParams: Map<String, Any>

    fun initialize(application: Application, config: AppNetConfig)

    fun start()

    fun stop()

    /**
     * subscribe follows the connection state for a url, while subscribeMessage receives the
     * packets that arrive on it.
     */
    fun subscribe(url: String, callback: ConnectStateCallback)

    fun unsubscribe(url: String, callback: ConnectStateCallback)

    fun connect(url: String): Int

    fun disconnect(url: String): Int

    fun disconnectAll()

    fun subscribeMessage(url: String, callback: PacketCallback)

    fun unsubscribeMessage(url: String, callback: PacketCallback)

    fun clearSubscribers()

    /**
     * Only service, method, reasonCode, body and callback lack defaults; by default the body is
     * protobuf, the priority is MIDDLE and routeKey is empty.
     */
    fun request(
        inconstantConnectionUrl: String? = null,
        persistentConnectionUrl: String? = null,
        useConnectionType: ConnectionType = ConnectionType.PERSISTENT_PRECEDE,
        service: String,
        method: String,
        reasonCode: Int,
        body: ByteArray?,
        contentType: ContentType = ContentType.PROTOBUF,
        timeoutMs: Long? = null,
        priority: Priority = Priority.MIDDLE,
        routeKey: String = "",
        callback: (response: NetResponse) -> Unit
    ): Job

    /**
     * Sends several sub-requests in one call; the callback gets the overall response and the
     * per-request responses, which may be null.
     */
    fun requestBatchCompat(
        inconstantConnectionUrl: String? = null,
        persistentConnectionUrl: String? = null,
        reasonCode: Int,
        subRequests: List<ServiceRequest>,
        useConnectionType: ConnectionType = ConnectionType.PERSISTENT_PRECEDE,
        timeoutMs: Long? = null,
        priority: Priority = Priority.MIDDLE,
        routeKey: String = "",
        callback: (response: NetResponse, subResponses: List<ServiceResponse>?) -> Unit
    ): Job
}
