/*
 * Sends each intercepted request over one of two transports, chosen by its connection type, and
 * bounds the whole exchange with the request's timeout. The inconstant path awaits a direct
 * request through the located CyvaRenClient. It decodes the returned control block, updates the
 * route key store and folds both into a NetResponse. The persistent path registers a push callback
 * under the chain id, publishes in a background coroutine, and finishes when a push, a publish
 * outcome, an exception or cancellation first resumes the suspended continuation. Failures come
 * back as NetResponse values with numeric codes; intercept itself catches only the timeout.
 */
package com.evmevik.cyvaren.connection.interceptor

import android.util.Base64

import cyvaren.connection.CyvaRenClient

import app.codec.ContentCodec

import com.evmevik.common.utils.Base64Helper
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.connection.push.RequestCallback
import com.evmevik.cyvaren.connection.push.PushManager2
import com.evmevik.scommon.CompressType
import com.evmevik.scommon.RspNotifyControl

import wire.json.WireJsonCodec

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import app.metrics.MetricsRegistry

import app.route.RouteKeyStore

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.cyvaren.base.publish.Request

import apm.okhttp.UrlWrapper

class RequestInterceptor : Interceptor {

    private val tag = "RequestInterceptor"

    /**
     * Resolved on the first getService call and reused for every later request through this
     * interceptor.
     */
    private val service = lazy { ServiceLocator.get(CyvaRenClient::class.java) }

    /**
     * 拦截请求，然后进行发送
     */
    override suspend fun intercept(chain: Interceptor.Chain) : NetResponse {
        val request = chain.request()
        try {
            // When timeoutMs elapses, withTimeout cancels the block. On the persistent path this
            // cancels the suspended continuation, which fires its invokeOnCancellation cleanup.
            // The resulting TimeoutCancellationException is turned into code 100002 below.
            return withTimeout(request.timeoutMs) {
                return@withTimeout when(request.connectionType) {
                    ConnectionType.PERSISTENT -> {
                       // A null or empty URL returns code 100001 from inside also via
                       // return@withTimeout, so the transport call on the following line never
                       // runs.
                       if(request.persistentConnectionUrl.isNullOrEmpty())
                           NetResponse(
                               100001,
                               "persistent connection url was null or empty!",
                               seqId = request.requestControl.seqId
                           ).also {
                               return@withTimeout it
                           }
                        requestByPersistentConnection(chain.id(), request)
                    }
                    else -> {
                        // Same short-circuit as the persistent branch, with the same code 100001.
                        if(request.inconstantConnectionUrl.isNullOrEmpty())
                            NetResponse(
                                100001,
                                "inconstant connection url was null or empty!",
                                seqId = request.requestControl.seqId
                            ).also {
                                return@withTimeout it
                            }
                        requestByInconstantConnection(chain.id(), request)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            NetLogger.info(tag, "task id${chain.id()} timeout !")
            return NetResponse(
                100002,
                "request(service:${request.requestControl.service}, method:${request.requestControl.method})" +
                        " in ${request.timeoutMs}ms timeout!",
                seqId = request.requestControl.seqId
            )
        }
    }

    private fun getService(): CyvaRenClient {
        return service.value
    }

    /**
     * Only PROTOBUF bytes are replaced with their Base64 text as bytes; JSON or a null type pass
     * through unchanged. The response decoding in requestByInconstantConnection reverses this with
     * Base64.decode.
     */
    private fun encodeProtobuf(bytes: ByteArray, type: ContentType?): ByteArray {
        if (type == ContentType.PROTOBUF) {
            return Base64Helper.encodeBytesToBase64(bytes).toByteArray()
        }
        return bytes
    }

    /**
     * 不常连接的链接发送逻辑
     */
    private suspend fun requestByInconstantConnection(id: Long, request: Request): NetResponse {
        // Applied to the public params and the request control but not to the body, which is sent
        // as given.
        val encode = { bytes: ByteArray -> encodeProtobuf(bytes, request.contentType) }
        // The !! on the URL relies on intercept having already rejected a null or empty inconstant
        // URL. The URL is wrapped together with the service and method names.
        val result = getService().request(
            UrlWrapper.wrap(
                request.inconstantConnectionUrl!!,
                request.requestControl.service,
                request.requestControl.method
            ),
            request.token,
            request.contentType,
            encode(request.publicParams.encode(request.contentType)),
            encode(request.requestControl.encode(request.contentType)),
            request.body
        )
        // 更新catch params
        MetricsRegistry.metrics[id]?.update(result.metrics)
        // A JSON control goes through ContentCodec decoding and is then mapped by WireJsonCodec. A
        // PROTOBUF control arrives as Base64 text, which is decoded with NO_WRAP and parsed by the
        // proto ADAPTER.
        val control = result.control?.let {
            when(request.contentType) {
                ContentType.JSON -> {
                    WireJsonCodec.decodeMessage(
                        ContentCodec.Companion.codec.decode(it, ContentType.JSON),
                        RspNotifyControl::class.java
                    )
                }
                ContentType.PROTOBUF -> {
                    RspNotifyControl.ADAPTER.decode(Base64.decode(String(it), Base64.NO_WRAP))
                }
            }
        }
        // The route key is updated only when the response carried a control block.
        if (control != null) {
            ServiceLocator.get(RouteKeyStore::class.java).updateRouteKey(control)
        }
        // netCode and netMessage describe the transport outcome, while code and message come from
        // the server's control. With no control, code is -1, compressType is NONE and serverTime
        // is 0.
        return NetResponse(
            netCode = result.code,
            netMessage = result.msg,
            code = control?.result?.code ?: -1,
            message = control?.result?.message,
            toast = control?.toast?.msg,
            body = result.body,
            encrypt = control?.encrypt,
            compressType = control?.compress ?: CompressType.COMPRESS_TYPE_NONE,
            serverTime = control?.ts_ms ?: 0,
            seqId = request.requestControl.seqId
        )
    }

    /**
     * 常连接发送请求逻辑
     */
    private suspend fun requestByPersistentConnection(id: Long, request: Request): NetResponse {
        // Several paths race to settle this continuation. Each path that resumes it also removes
        // the callback, so a later push for the same id finds nothing to call.
        return suspendCancellableCoroutine {  continuation ->
            if (!request.token.isNullOrEmpty()) {
                // The callback is keyed by the chain id and registered before publishing, so a
                // push that arrives before publish returns still finds it.
                PushManager2.addCallback(id, object : RequestCallback {
                    override fun onResponse(response: NetResponse) {
                        PushManager2.removeCallback(id)
                        // The check skips resuming once the continuation has already finished, for
                        // example after the outer timeout cancelled it.
                        if(continuation.isActive) {
                            continuation.resume(response, onCancellation = { cause ->
                                NetLogger.errorWithCause(tag, "requestByPersistentConnection resume !", cause)
                            })
                        }
                    }
                })

                // The !! relies on the empty-URL check in intercept.
                val url = request.persistentConnectionUrl!!
                // This scope is not tied to the caller's coroutine. Only the invokeOnCancellation
                // handler below cancels this job.
                val job = CoroutineScope(Dispatchers.Default).launch {
                        try {
                            val result = getService().publish(
                                url,
                                request.token!!,
                                request.contentType,
                                request.publicParams.encode(request.contentType),
                                request.requestControl.encode(request.contentType),
                                request.body
                            )
                            // 更新router
                            ServiceLocator.get(RouteKeyStore::class.java).updateRouteKey(result.control)

                            // A failed publish drops the callback before answering here, so a late push for
                            // this id cannot resume the continuation after the failure result;
                            // other net codes keep the callback and leave the continuation pending until the push
                            // arrives, cancellation, or the outer timeout.
                            if (!result.isSuccess) {
                                when (result.netCode) {
                                    100010 -> {
                                        PushManager2.removeCallback(id)
                                        continuation.resume(
                                            NetResponse(
                                                100010,
                                                "persistent connection not ok!",
                                                seqId = request.requestControl.seqId
                                            )
                                        )
                                    }
                                    // A netCode of 0 that is not a success ends the wait only if a
                                    // control block came back; it then answers with status 200 and
                                    // the server's result code. Without a control block, the
                                    // request keeps waiting for a push.
                                    0 -> {
                                        result.control?.let {
                                            if(continuation.isActive) {
                                                PushManager2.removeCallback(id)
                                                continuation.resume(
                                                    NetResponse(
                                                        200,
                                                        code = it.result?.code ?: -1,
                                                        message = it.result?.message,
                                                        seqId = request.requestControl.seqId
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        } catch (throwable: Throwable) {
                            // Any exception from publish or the route update becomes code 100000
                            // with its message. When invokeOnCancellation has cancelled the job,
                            // the continuation is no longer active, so nothing is resumed.
                            if(continuation.isActive) {
                                PushManager2.removeCallback(id)
                                continuation.resume(
                                    NetResponse(
                                        100000,
                                        throwable.message,
                                        seqId = request.requestControl.seqId
                                    )
                                )
                            }
                        }
                    }

                // On cancellation, such as the outer timeout, this drops the callback and stops
                // the publish coroutine if it is still running.
                continuation.invokeOnCancellation {
                    PushManager2.removeCallback(id)
                    job.cancel()
                }
            } else {
                // Without a token, no callback is registered and nothing is published; the call
                // returns code 100008 at once.
                continuation.resume(
                    NetResponse(
                        100008,
                        "request by persistent connect must have token",
                        seqId = request.requestControl.seqId
                    )
                )
            }
        }
    }
}
