/*
 * Builds a feature-submission request from device and network details, sends it over RPC on a
 * background task, and turns a successful reply into an AuditResult for the registered listener.
 * Control goes submitRequest → TaskScheduler → realRequest → rpcClient.request, whose callback
 * decodes the reply, reports statistics and then either resets the counter or retries. retryCount
 * is shared by both request types and every run, and it drives the pause before a request, the
 * retry limit and the retry_count statistic. setConfig must be called before any request, because
 * config is lateinit and realRequest reads it.
 */
package com.evmevik.audit

import app.analytics.ContextHolder
import app.analytics.Logger
import android.content.Context
import callback.AuditListener
import com.evmevik.comm.api.platform.activation.ClientInfo
import com.evmevik.comm.api.platform.activation.SubmitFeaturesReq
import com.evmevik.comm.api.platform.activation.SubmitFeaturesRsp
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.nettier.NetworkManager
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.scommon.RPCReason
import com.evmevik.activation.utils.InstallUtils
import com.evmevik.common.utils.DeviceUtils
import devicectx.NetworkUtils
import devicectx.SimStateReader
import kotlinx.coroutines.Job
import model.AuditResult
import rpc.RpcClient
import app.stat.StatFacade
import app.task.TaskScheduler
import app.transport.NetResponse
import java.util.TimeZone
import java.util.concurrent.CancellationException

class AuditManager {
    /**
     * Resolved from ServiceLocator on first use, so the locator must be populated before the first
     * request runs, not before construction.
     */
    private val rpcClient: RpcClient by lazy { ServiceLocator.get(RpcClient::class.java) }
    private val context: Context by lazy { ServiceLocator.get(ContextHolder::class.java).context }
    private val logger: Logger by lazy { ServiceLocator.get(Logger::class.java) }

    /**
     * Counts retries since the last success or 404. It is shared across both request types and
     * reset to 0 only in those two cases.
     */
    private var retryCount = 0
    private lateinit var config: AuditConfig
    private var listener: AuditListener? = null
    private var retryJob: Job? = null
    /**
     * Set only when a reply succeeds.
     */
    private var lastResponse: SubmitFeaturesRsp? = null
    private var request: SubmitFeaturesReq? = null

    fun setConfig(config: AuditConfig) {
        this.config = config
    }

    fun submitRequest(type: Int) {
        // Each call queues an independent run of realRequest on the shared scheduler, so callers
        // return at once.
        TaskScheduler.shared.execute {
            realRequest(type)
        }
    }

    fun setListener(listener: AuditListener) {
        this.listener = listener
    }

    private fun reportRequest(type: Int, req: SubmitFeaturesReq) {
        val clientInfo = req.client_info
        // Logged before sending. Null client_info fields appear as the string "null" because
        // toString is applied to the nullable value.
        StatFacade.fetchStatWithInfo("fl_audit_request", StatAnm.TECHNOLOGY).addParameter("type", type.toString())
            .addParameter("retry_count", retryCount.toString())
            .addParameter("mod", clientInfo?.mod.toString())
            .addParameter("sLan", clientInfo?.slan.toString())
            .addParameter("cha", clientInfo?.cha.toString())
            .addParameter("sub", clientInfo?.sub.toString())
            .addParameter("isp", clientInfo?.isp.toString())
            .addParameter("net", clientInfo?.net.toString())
            .addParameter("time_zone", clientInfo?.time_zone.toString())
            .addParameter("is_vpn", clientInfo?.is_vpn.toString())
            .addParameter("is_jail_broken", clientInfo?.is_jailbroken.toString())
            .addParameter("install_source", clientInfo?.install_source.toString())
            .setPriority(1)
            .send()
    }

    private fun reportResult(
        success: Boolean, type: Int, req: SubmitFeaturesReq,
        rsp: SubmitFeaturesRsp?, cost: Long, response: NetResponse
    ) {
        val clientInfo = req.client_info
        // Failures record the transport netCode and netMessage, while successes record the server
        // code and message. The device fields below come from the request, not the reply.
        val event = StatFacade.fetchStatWithInfo("fl_audit_result", StatAnm.TECHNOLOGY)
            .addParameter("type", type.toString())
            .addParameter("retry_count", retryCount.toString())
            .addParameter("result", if (success) "1" else "0")
            .addParameter("cost", cost.toString())
            .addParameter("error_code", if (success) response.code.toString() else response.netCode.toString())
            .addParameter("error_message", if (success) response.message.toString() else response.netMessage.toString())
            .addParameter("mod", clientInfo?.mod.toString())
            .addParameter("slan", clientInfo?.slan.toString())
            .addParameter("cha", clientInfo?.cha.toString())
            .addParameter("sub", clientInfo?.sub.toString())
            .addParameter("isp", clientInfo?.isp.toString())
            .addParameter("net", clientInfo?.net.toString())
            .addParameter("time_zone", clientInfo?.time_zone.toString())
            .addParameter("is_vpn", clientInfo?.is_vpn.toString())
            .addParameter("install_source", clientInfo?.install_source.toString())
            .addParameter("is_jail_broken", clientInfo?.is_jailbroken.toString())
            .addParameter("sim_state", clientInfo?.sim_state.toString())

        if (success) {
            // Report the first attribute other than "ostype" as the feature
            var copyMap = rsp?.attrs?.toMutableMap()
            copyMap?.remove("ostype")
            // attrs is copied so removing "ostype" leaves the reply untouched, and firstOrNull
            // follows the map's iteration order. For example, attrs {ostype=android, region=eu}
            // gives feature "region:eu".
            val ent = copyMap?.entries?.firstOrNull()

            val feature = ent?.let { "${it.key}:${it.value}" }
            // With no attrs, or only ostype, feature is null and the template writes the literal
            // "null".
            event.addParameter("feature", "${feature}")
                .addParameter("audit", if (rsp?.audit_toggle == true) "1" else "0")
                .addParameter("is_first_pub", if (rsp?.is_first_pub == true) "1" else "0")
                .addParameter("is_intranet", if (rsp?.is_intranet == true) "1" else "0")
        }
        event.setPriority(1)
        event.send()
    }

    fun requestAuditType1() = submitRequest(1)

    fun requestAuditType2() = submitRequest(2)

    /**
     * config.timeoutSeconds is used as a retry count. With 3, failures at retryCount 0, 1 and 2
     * each queue one more run, so at most 3 retries follow the first attempt. The counter is
     * raised only after the run is queued.
     */
    private fun retry(type: Int) {
        if (retryCount < config.timeoutSeconds) {
            submitRequest(type)
            retryCount += 1
        }
    }

    private fun realRequest(type: Int) {
        try {
            // Wait a moment before a retry
            if (retryCount > 0) {
                // Blocks the scheduler thread for one second.
                Thread.sleep(1000)
            }
            // Builds a new SubmitFeaturesReq when request is null, from NetworkManager params plus
            // device state read at this moment.
            val req = request ?: run {
                val params = NetworkManager.buildParams()
                val mod = params["mod"] ?: ""
                val slan = params["slan"] ?: ""
                val cha = params["cha"] ?: ""
                val sub = params["sub"] ?: ""
                // An empty or missing isp becomes "0" so toInt below gets a number. A non-numeric
                // isp makes toInt throw, which the outer catch reports as a failed result.
                val isp = params["isp"]?.takeIf { it.isNotEmpty() } ?: "0"
                val net = params["net"] ?: ""
                val timeZone = TimeZone.getDefault().id
                val isVpn = NetworkUtils.isTunneledNetwork(context)
                val isJailbroken = DeviceUtils.isRooted()
                val simState = SimStateReader.getSimState(context)
                val clientInfo = ClientInfo(
                    mod, slan, cha, sub, timeZone, isp.toInt(), net,
                    InstallUtils.getInstallerPackage(context),
                    simState, isVpn,
                    isJailbroken,
                )
                SubmitFeaturesReq(client_info = clientInfo)
            }
            reportRequest(type, req)
            // Cancels the job from the previous call before starting a new one, so retryJob holds
            // only the latest request.
            retryJob?.cancel(CancellationException("cancel previous job, start next."))
            val startTime = System.currentTimeMillis()
            retryJob = rpcClient.request(
                inconstantConnectionUrl = config.url,
                useConnectionType = ConnectionType.INCONSTANT,
                service = "platform-api", method = "Features.SubmitFeatures",
                reasonCode = RPCReason.RPC_REASON_USER_ACTION.value,
                body = req.encode(),
                contentType = ContentType.PROTOBUF
            ) { res ->
                try {
                    // Milliseconds from just before the RPC call until this callback runs.
                    val cost = System.currentTimeMillis() - startTime
                    if (res.isSuccess) {
                        // A missing body yields a default SubmitFeaturesRsp rather than an error,
                        // so the listener still gets a result.
                        val rsp: SubmitFeaturesRsp = res.body?.let {
                            SubmitFeaturesRsp.ADAPTER.decode(it)
                        } ?: SubmitFeaturesRsp()

                        lastResponse = rsp
                        // lastResponse was just set, so a missing audit_toggle falls back to
                        // config.cacheEnabled and the other flags fall back to false.
                        listener?.onAuditResult(
                            AuditResult(
                                lastResponse?.audit_toggle ?: config.cacheEnabled,
                                lastResponse?.is_first_pub ?: false,
                                lastResponse?.is_intranet ?: false,
                                lastResponse?.attrs ?: null
                            )
                        )

                        reportResult(res.isSuccess, type, req, lastResponse, cost, res)
                        // Success clears the counter, so later failures get the full retry budget
                        // again.
                        retryCount = 0
                    } else if (res.netCode == 404) {
                        // Not found is final: report it without retrying
                        reportResult(res.isSuccess, type, req, lastResponse, cost, res)
                        // The listener hears only about successes. For other failures the next
                        // line queues a retry first and then reports, so retry_count is already
                        // incremented whenever a retry was queued.
                        retryCount = 0
                    } else retry(type).let { reportResult(res.isSuccess, type, req, lastResponse, cost, res) }
                } catch (e: Exception) {
                    // Errors while decoding or inside the listener are reported with only type,
                    // retry_count, result and message, and no retry is queued.
                    StatFacade.fetchStatWithInfo("fl_audit_result", StatAnm.TECHNOLOGY)
                        .addParameter("type", type.toString())
                        .addParameter("retry_count", retryCount.toString())
                        .addParameter("result", "0")
                        .addParameter("error_message", e.message.toString())
                        .setPriority(1)
                        .send()
                    logger.e("AuditManager", "realRequest, netRequest error:" + e.message, e)
                }
            }
        } catch (e: Exception) {
            // Catches failures while building or sending the request, such as the isp parse or a
            // throwing service lookup. No retry is queued, so nothing more is sent until the next
            // submitRequest.
            StatFacade.fetchStatWithInfo("fl_audit_result", StatAnm.TECHNOLOGY)
                .addParameter("type", type.toString())
                .addParameter("retry_count", retryCount.toString())
                .addParameter("result", "0")
                .addParameter("error_message", e.message.toString())
                .setPriority(1)
                .send()
            logger.e("AuditManager", "realRequest, error:" + e.message, e)
        }
    }
}
