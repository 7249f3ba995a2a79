/*
 * Runs one APPConfig.GetConfig call and emits its result into a flow. The callback-based network
 * manager is wrapped in a cancellable suspension. Adapters are registered, the encoded request is
 * sent with the service's credentials, and the completion callback either resumes with a Response
 * or throws a NetException. Cancelling the coroutine cancels the pending request.
 */
package com.dorlevik.cloud

import com.evmevik.common.utils.ISPService
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.Priority
import com.evmevik.cyvaren.base.utils.NetEasterEgg
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.biz.publish.ISPNetworkManager
import com.evmevik.wire.publish.MethodAdapterRegistry
import com.evmevik.wire.publish.NetException
import com.evmevik.wire.publish.Response
import com.evmevik.scommon.RPCReason
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun FlowCollector<Response<GetConfigRsp>>.emitGetConfig(
    getConfigReq: GetConfigReq,
    service: GrpcAPPConfigService,
    reason: RPCReason,
    useConnectionType: ConnectionType?,
    timeoutMs: Long?,
    priority: Priority,
    routeKey: String
) {
    // Suspends until the network callback resumes the continuation. A failed resumption throws
    // here, so emit is skipped and the NetException reaches the flow's collector.
    val response =
        suspendCancellableCoroutine { continuation ->
            if (NetEasterEgg.isEnabled()) {
                NetLog.debug("APPConfig", "GetConfig requested: ${getConfigReq}")
            }

            // Binds the request and response adapters to this app id and method name before the
            // request goes out.
            MethodAdapterRegistry.setMethodAdapter(service.appId, "APPConfig.GetConfig", GetConfigReq.ADAPTER, GetConfigRsp.ADAPTER)
            // A null useConnectionType falls back to the service's default connection. The
            // returned handle is kept so that cancellation can stop the call.
            val requestCancelable =
                ISPService.get<ISPNetworkManager>().request(
                    service.appSecret,
                    service.appKey,
                    useConnectionType ?: service.connectionType,
                    service.appId,
                    "APPConfig.GetConfig",
                    reason.value,
                    getConfigReq.encode(),
                    null,
                    timeoutMs,
                    priority,
                    routeKey
                ) { isr ->
                    if (isr.isSuccess()) {
                        // An absent body leaves rsp null, and the next line then substitutes an
                        // empty GetConfigRsp instead of failing.
                        val rsp = isr.body?.let { GetConfigRsp.ADAPTER.decode(it) }
                        continuation.resume(Response(rsp ?: GetConfigRsp(), isr.toast, isr.serverTime))
                        if (NetEasterEgg.isEnabled()) {
                            NetLog.debug("APPConfig", "GetConfig requested successfully: $rsp")
                        }
                    } else {
                        // Network-level and server-level codes and messages, the toast and the raw
                        // body are all carried into the exception.
                        continuation.resumeWithException(NetException(isr.netCode, isr.netMessage, isr.code, isr.message, isr.toast, isr.body))
                    }
                }
            // Cancel the underlying request job when the coroutine is canceled
            continuation.invokeOnCancellation {
                NetLog.info("APPConfig", "GetConfig was canceled")
                requestCancelable.cancel()
            }
        }
    emit(response)
}
