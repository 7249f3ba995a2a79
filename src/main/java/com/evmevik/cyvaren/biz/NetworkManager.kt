/*
 * Implements RpcClient by sending single and batch RPC packets through a PacketSender and by
 * managing persistent connections through a CyvaRenClient, both fetched from ServiceLocator.
 * initialize must run first: it stores the context and config, copies the settings into the shared
 * holders, sets up crypto and DNS, initializes the client, and gives the sender an ordered
 * interceptor list before it sets the initialized flag. disconnect, connect, request and
 * requestBatchCompat throw while that flag is unset. Request calls build a request control and
 * public params on a Default coroutine, send the packet, and run the callback on Main only when
 * they were called from the main thread. Push messages are routed through PushHandler, which is
 * also installed as the sender's callback.
 */
package com.evmevik.cyvaren.biz

import android.app.Application
import android.content.Context
import android.os.Looper
import app.domainconfig.ConfigRouter
import app.netconfig.AppContext
import app.netconfig.AppNetConfig
import app.netconfig.AppNetConfigHolder
import app.route.RouteKeyStore
import app.transport.ConnectStateCallback
import app.transport.DnsResolver
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import app.transport.PacketCallback
import com.evmevik.cyvaren.base.publish.RequestControl
import app.torrerix.PubParamsLoader
import app.torrerix.WebSocketUrlResolver
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cproxy.BatchReq
import com.evmevik.cproxy.BatchReqItem
import com.evmevik.cproxy.BatchRsp
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.Priority
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.NetReportConfig
import com.evmevik.cyvaren.base.config.AppNetConfig as CyvarenNetConfig
import com.evmevik.cyvaren.base.config.ConfigHolder as CyvarenConfigHolder
import com.evmevik.cyvaren.base.thread.ThreadLimitConfig
import com.evmevik.cyvaren.base.utils.AppForegroundMonitor
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.base.utils.CyvarenState
import com.evmevik.cyvaren.base.utils.buildPublicParams
import com.evmevik.cyvaren.base.utils.buildRequestControl
import com.evmevik.cyvaren.biz.crypto.CryptoManager
import com.evmevik.cyvaren.biz.interceptor.BIReportInterceptor
import com.evmevik.cyvaren.biz.interceptor.BackupDomainInterceptor
import com.evmevik.cyvaren.biz.interceptor.BodyLimitInterceptor
import com.evmevik.cyvaren.biz.interceptor.CompressInterceptor
import com.evmevik.cyvaren.biz.interceptor.DynamicDomainInterceptor
import com.evmevik.cyvaren.biz.interceptor.EncryptInterceptor
import com.evmevik.cyvaren.biz.interceptor.LogInterceptor
import com.evmevik.cyvaren.biz.interceptor.NetCheckReportInterceptor
import com.evmevik.cyvaren.biz.interceptor.RequestStrategyInterceptor
import com.evmevik.cyvaren.biz.interceptor.ServerTimeInterceptor
import com.evmevik.cyvaren.biz.push.PushHandler
import com.evmevik.scommon.CompressType
import com.evmevik.scommon.RPCReason
import com.evmevik.scommon.ReqControl
import dns.FallbackDns
import midatix.ConfigHolder
import okio.ByteString
import cyvaren.connection.PacketSender
import cyvaren.connection.CyvaRenClient
import rpc.RpcClient
import rpc.ServiceRequest
import rpc.ServiceResponse
import wire.json.WireJsonCodec
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkManager : RpcClient {
    /**
     * Both are assigned only in initialize; reading either one earlier throws
     * UninitializedPropertyAccessException. The pubParams getter reads them without checking the
     * initialized flag.
     */
    private lateinit var context: Context
    private lateinit var appNetConfig: AppNetConfig

    /**
     * Volatile so that callers on other threads see the flag once it is set. It becomes true only
     * as the last step of initialize, after the interceptors and the push callback are in place.
     */
    @Volatile
    private var initialized = false

    /**
     * The PacketSender is looked up on first access and then cached. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one lookup.
     */
    private val serviceLazy  = lazy {
        ServiceLocator.get(PacketSender::class.java)
    }
    val service: PacketSender get() = serviceLazy.value

    /**
     * 初始化建立连接
     */
    override fun start() {
        // Like subscribe, stop, unsubscribe and disconnectAll, this looks the client up on every
        // call and does not check the initialized flag.
        ServiceLocator.get(CyvaRenClient::class.java).start()
    }

    /**
     * 初始化后可以订阅网络连接状态监听
     */
    override fun subscribe(url: String, callback: ConnectStateCallback) {
        ServiceLocator.get(CyvaRenClient::class.java).subscribe(url, callback)
    }

    override fun stop() {
        ServiceLocator.get(CyvaRenClient::class.java).stop()
    }

    override fun unsubscribe(url: String, callback: ConnectStateCallback) {
        ServiceLocator.get(CyvaRenClient::class.java).unsubscribe(url, callback)
    }

    override fun disconnectAll() {
        ServiceLocator.get(CyvaRenClient::class.java).disconnectAll()
    }

    /**
     * 断开长链接
     * @param url 长链接地址（不能为空）
     */
    override fun disconnect(url: String): Int {
        // An uninitialized manager throws, while an empty url returns error code 100001. Success
        // returns 0.
        if (!initialized) throw RuntimeException("CyvaRen was no initialized!")
        if (url.isEmpty()) {
            NetLogger.error(Tag, "" + "persistent disconnect url invalid! $url")
            return 100001
        }
        val netUrl = NetUrl.parse(url)
        NetLogger.info(Tag, "disconnect url:$netUrl")
        // The crypto info is keyed by the same NetUrl string form that connect uses to read it, so
        // both calls must normalize the url the same way.
        CryptoManager.deletePersistentConnectionCryptoInfo(netUrl.toString())
        val packetSender = ServiceLocator.get(CyvaRenClient::class.java)
        packetSender.disconnect(netUrl.toString())
        return 0
    }

    /**
     * 批量业务请求
     * @param reasonCode 参考 [RPCReason]
     * @param subRequests 请求业务列表
     */
    override fun requestBatchCompat(
        inconstantConnectionUrl: String?,
        persistentConnectionUrl: String?,
        reasonCode: Int,
        subRequests: List<ServiceRequest>,
        useConnectionType: ConnectionType,
        timeoutMs: Long?,
        priority: Priority,
        routeKey: String,
        callback: (response: NetResponse, subResponses: List<ServiceResponse>?) -> Unit
    ): Job {
        // All three checks throw synchronously on the caller's thread, before any coroutine
        // starts. At least one url must be non-null, and the list must not be empty.
        if (!initialized) throw RuntimeException("CyvaRen was no initialized! $this")
        if (inconstantConnectionUrl == null && persistentConnectionUrl == null) {
            throw IllegalArgumentException("No request url!")
        }
        if (subRequests.isEmpty()) {
            throw IllegalArgumentException("Empty batch request!")
        }

        // Unknown reason codes fall back to RPC_REASON_NONE.
        val reason = RPCReason.fromValue(reasonCode) ?: RPCReason.RPC_REASON_NONE
        // The thread is captured before launch because inside the coroutine the code always runs
        // on a Default worker. The captured value later decides where the callback runs.
        val isCallInMainThread = Looper.myLooper() == Looper.getMainLooper()

        // Each call creates a fresh scope that is not tied to any lifecycle. The returned Job is
        // the caller's only way to cancel the request.
        return CoroutineScope(Dispatchers.Default).launch {
            val requestContentType = ContentType.PROTOBUF
            // This one session id is used by the outer control, by every item's ReqControl, and as
            // the seqId of the mismatch response.
            val sessionId = service.sessionId
            // The outer control addresses the batch gateway method with gzip. Each sub-request's
            // own service and method travel inside its BatchReqItem.
            val requestControl = buildRequestControl(
                sessionId,
                "api.gateway.cproxy", "CProxy.Batch",
                CompressType.COMPRESS_TYPE_GZIP,
                reason, routeKey, null)
            val pubParams = buildPublicParams(context, appNetConfig)

            val batchReqItems = mutableListOf<BatchReqItem>()
            subRequests.forEach { request ->
                val requestData = request.req
                // When routeKey is non-empty, every item uses it. When it is empty, each item
                // looks up a key for its own service. is_b_version is true while the app is in the
                // background.
                val control = ReqControl(
                    request.service,
                    request.method,
                    sessionId,
                    route_key = if (routeKey.isEmpty()) ServiceLocator.get(RouteKeyStore::class.java).getRouteKey(request.service) else routeKey,
                    is_b_version = !AppForegroundMonitor.isForeground,
                    reason = reason
                )
                val requestItem = BatchReqItem(
                    req_ctrl = control,
                    req_body = ByteString.of(*requestData)
                )
                batchReqItems.add(requestItem)
            }

            val batchRequest = BatchReq(batchReqItems)
            // A per-call timeout overrides the configured default.
            val requestTimeout = timeoutMs ?: appNetConfig.timeoutMs
            val token = appNetConfig.paramProvider?.token
            val requestData = if (requestContentType == ContentType.PROTOBUF) {
                batchRequest.encode()
            } else {
                WireJsonCodec.encodeMessage(batchRequest).toByteArray(Charsets.UTF_8)
            }
            var netResponse = service.sendPacket(
                sessionId,
                requestTimeout,
                inconstantConnectionUrl,
                persistentConnectionUrl,
                useConnectionType,
                token,
                pubParams,
                requestControl,
                requestData,
                requestContentType,
                priority
            )

            val batchResponseBytes = netResponse.body
            // A null body gives a null batch response, so the callback receives sendPacket's
            // netResponse and null subResponses.
            val batchResponse: BatchRsp? = if (batchResponseBytes == null) null else {
                if (requestContentType == ContentType.PROTOBUF) {
                    BatchRsp.ADAPTER.decode(batchResponseBytes)
                } else {
                    WireJsonCodec.decodeMessage(String(batchResponseBytes, Charsets.UTF_8), BatchRsp::class.java)
                }
            }
            // A count mismatch replaces the network result with code 101002, but the sub-responses
            // are still built from whatever came back. For example, 3 requests with 2 responses
            // yield netCode 101002 and a 2-element list.
            if (batchResponse != null && subRequests.size != batchResponse.rsps.size) {
                netResponse = NetResponse(
                    netCode = 101002,
                    netMessage = "Batch request success, but response count not matched",
                    seqId = sessionId
                )
            }

            withContext(if (isCallInMainThread) Dispatchers.Main else Dispatchers.Default) {
                // Every sub-response repeats the batch-level netCode and message. code is -1 when
                // an item has no result. contentType comes from the request at the same index and
                // defaults to PROTOBUF when no request has that index.
                val subResponses = batchResponse?.rsps?.mapIndexed { index, item ->
                    val result = item.result?.result
                    ServiceResponse(
                        netCode = netResponse.netCode,
                        netMessage = netResponse.netMessage,
                        code = result?.code ?: -1,
                        message = result?.message,
                        toast = item.result?.toast?.msg?.let { HashMap<String?, String?>(it) },
                        body = item.rsp_body.toByteArray(),
                        contentType = subRequests.getOrNull(index)?.contentType ?: ContentType.PROTOBUF
                    )
                }
                callback(netResponse, subResponses)
            }
        }
    }

    /**
     * The token is checked before the url, so a missing token returns 100008 even when the url is
     * also empty. A return of 0 only means the send was scheduled, because the send itself runs in
     * the background.
     */
    override fun connect(url: String): Int {
        if (!initialized) throw RuntimeException("CyvaRen was no initialized!")
        if (appNetConfig.paramProvider?.token.isNullOrEmpty()) {
            NetLogger.error(Tag, "persistent connect need token!")
            return 100008
        }
        if (url.isEmpty()) {
            NetLogger.error(Tag, "" + "persistent connect url invalid! $url")
            return 100001
        }
        val netUrl = NetUrl.parse(url)
        val token = appNetConfig.paramProvider?.token!!
        CoroutineScope(Dispatchers.Default).launch {
            val cryptoKey = CryptoManager.getPersistentConnectionCryptoInfo(netUrl.toString())
            // The handshake control has session 0, an empty service and method, no compression and
            // the user-action reason. Its last argument joins the public key number and the cache
            // value with a comma.
            val requestControl: RequestControl = buildRequestControl(0L, "", "", CompressType.COMPRESS_TYPE_NONE, RPCReason.RPC_REASON_USER_ACTION, "",
                "${cryptoKey.publicKeyNo},${cryptoKey.cache}")
            // Public params and the control are both JSON-encoded and sent with the token to the
            // normalized url.
            ServiceLocator.get(CyvaRenClient::class.java).send(
                netUrl.toString(), token,
                ContentType.JSON,
                buildPublicParams(context, appNetConfig).encode(ContentType.JSON),
                requestControl.encode(ContentType.JSON))
        }
        return 0
    }

    override fun subscribeMessage(url: String, callback: PacketCallback) {
        PushHandler.subscribe(url, callback)
    }

    /**
     * The preconditions match requestBatchCompat, except that the body may be null or empty.
     */
    override fun request(
        inconstantConnectionUrl: String?,
        persistentConnectionUrl: String?,
        useConnectionType: ConnectionType,
        service: String,
        method: String,
        reasonCode: Int,
        body: ByteArray?,
        contentType: ContentType,
        timeoutMs: Long?,
        priority: Priority,
        routeKey: String,
        callback: (response: NetResponse) -> Unit
    ): Job {
        if (!initialized) throw RuntimeException("CyvaRen was no initialized! $this")
        if (inconstantConnectionUrl == null && persistentConnectionUrl == null) {
            throw IllegalArgumentException("no request url!")
        }

        val reason = RPCReason.fromValue(reasonCode) ?: RPCReason.RPC_REASON_NONE
        val isCallInMainThread = Looper.myLooper() == Looper.getMainLooper()
        // Gzip is requested only when there is something to compress. For example, a null or
        // 0-byte body gives NONE, while a 1-byte body gives GZIP.
        val useCompression = if (body == null || body.isEmpty())
            CompressType.COMPRESS_TYPE_NONE
        else
            CompressType.COMPRESS_TYPE_GZIP

        return CoroutineScope(Dispatchers.Default).launch {
            // The qualifier is required because the String parameter named service shadows the
            // PacketSender property.
            val sessionId = this@NetworkManager.service.sessionId
            val requestControl = buildRequestControl(sessionId, service, method,
                useCompression, reason, routeKey, null)
            val pubParams = buildPublicParams(context, appNetConfig)
            val requestTimeout = timeoutMs ?: appNetConfig.timeoutMs
            val token = appNetConfig.paramProvider?.token
            val netResponse = this@NetworkManager.service.sendPacket(sessionId,
                requestTimeout,
                inconstantConnectionUrl,
                persistentConnectionUrl,
                useConnectionType,
                token,
                pubParams,
                requestControl,
                body,
                contentType,
                priority)
            // callbackHandler
            withContext(if (isCallInMainThread) Dispatchers.Main else Dispatchers.Default) {
                // The callback runs on Main when request was called from the main thread;
                // otherwise it stays on Default.
                callback(netResponse)
            }
        }
    }

    /**
     * The params are recomputed on every read, and the getter needs initialize to have run.
     */
    override val pubParams: Map<String, Any> get() = PubParamsLoader.loadPubParams(context, appNetConfig)

    /**
     * The list is filled only in initialize, and its order is the order in which the interceptors
     * are handed to the sender.
     */
    private val interceptors: MutableList<Interceptor> = mutableListOf()  // 需要按顺序添加拦截器
    override fun initialize(application: Application, config: AppNetConfig) {
        // Once initialization has completed, any further call returns without touching the
        // existing config or interceptors.
        if (this.initialized) return
        this.context = application.applicationContext
        // validate runs before the config is stored in this instance or in any holder.
        config.validate()
        this.appNetConfig = config
        AppNetConfigHolder.appNetConfig = config
        // The cyvaren readers (task dispatcher, reporters, http and websocket clients) take the
        // same settings from their own holder.
        CyvarenConfigHolder.appNetConfig = CyvarenNetConfig(
            config.enableVerifySsl, config.crashReporter, null, config.dnsResolveConfig,
            config.enableBackupDomain, config.enableDebug, config.extraInterceptors, config.publicKeyNo,
            config.publicKey, config.timeoutMs,
            NetReportConfig().apply {
                enabled = config.netReportConfig.enabled
                batchSize = config.netReportConfig.percentage
                reportFilter = config.netReportConfig.filter
            },
            null, config.persistentConnectTimeout, config.enableHTTP3,
            config.threadLimitConfig?.let { ThreadLimitConfig(it.consumeTaskThreadLimit, it.persistentThreadLimit) }
        )
        AppContext.application = application
        AppForegroundMonitor.registerWith(application)

        CyvarenState.enabled = config.enableDebug
        ConfigRouter.initialize(application)

        BiReportManager.config = appNetConfig.netReportConfig
        BiReportManager.enabled = appNetConfig.enableDebug
        BiReportManager.sender = appNetConfig.netCheckConfig

        // init CryptoManager
        CryptoManager.init(appNetConfig, buildPublicParams(context, appNetConfig))

        // A resolver is built only when ConfigHolder supplies a cyvaren DNS option; otherwise this
        // is null. Each lookup re-checks ConfigHolder.isEnabled, so switching it changes
        // resolution without a new initialize call.
        val cyvarenDNSResolver = ConfigHolder.dnsOption()?.cyvarenOption?.let {cyvarenDnsOption ->
            return@let object : DnsResolver {
                override fun lookup(hostname: String): List<InetAddress> {
                    if (ConfigHolder.isEnabled()) {
                        return cyvarenDnsOption.lookup(hostname)
                    } else {
                        // When disabled, lookup uses the fallback resolver, or returns an empty
                        // list when none exists. The inner return exits lookup, not the let block.
                        return FallbackDns.resolver()?.lookup(hostname) ?: kotlin.run { return emptyList<InetAddress>() }
                    }
                }
            }
        }
        // init PacketSender
            ServiceLocator.get(CyvaRenClient::class.java).initialize(
            context,
            config.enableVerifySsl,
            null,
            config.dnsResolveConfig ?: cyvarenDNSResolver,
            config.httpConnectTimeoutMs,
            config.httpReadTimeoutMs,
            config.httpWriteTimeoutMs,
            config.persistentConnectTimeout,
            WebSocketUrlResolver)

        // init interceptors
        config.frontExtraInterceptors?.let {
            // The final order is: front extras, server time, request strategy, body limit, dynamic
            // domain (only with a hostname option), backup domain (only when enabled), mid extras,
            // compress, encrypt, BI report, net check (only when enabled), log (only in debug),
            // then post extras.
            interceptors.addAll(it)
        }
        // ServerTime
        interceptors.add(ServerTimeInterceptor())
        // request strategy
        interceptors.add(RequestStrategyInterceptor())
        // 限制请求包大小
        interceptors.add(BodyLimitInterceptor())
        // Dynamic domain rewriting is added only when ConfigHolder provides a hostname option.
        val hostnameRewriter = ConfigHolder.hostnameOption()?.cyvarenOption
        // dynamic domain
        hostnameRewriter?.let {
            interceptors.add(DynamicDomainInterceptor(it))
        }
        // backup domain
        if (config.enableBackupDomain) {
            interceptors.add(BackupDomainInterceptor())
        }
        config.midExtraInterceptors?.let {
            interceptors.addAll(it)
        }
        // compress
        interceptors.add(CompressInterceptor())
        // encrypt
        interceptors.add(EncryptInterceptor())
        // BI Report
        interceptors.add(BIReportInterceptor(application))

        if (config.netCheckConfig.isEnabled()) {
            // NetCheck Report
            interceptors.add(NetCheckReportInterceptor())
        }
        if (config.enableDebug) {
            interceptors.add(LogInterceptor(appNetConfig.paramProvider))
        }
        config.postExtraInterceptors?.let {
            interceptors.addAll(it)
        }
        // The sender receives the same list instance this class keeps. The push handler is
        // installed before the flag is set, so no initialized call runs without it.
        service.sendBatch(interceptors)
        service.setCallback(PushHandler)
        // Because the flag is set last, any failure earlier in initialize leaves the manager
        // uninitialized, and the public request methods keep throwing.
        this.initialized = true
        NetLogger.info(Tag, "CyvaRen was initialized. $this")
    }

    override fun clearSubscribers() {
        PushHandler.clearSubscribers()
    }

    override fun unsubscribeMessage(url: String, callback: PacketCallback) {
        PushHandler.unsubscribe(url, callback)
    }

    companion object {
        private const val Tag = "NetworkManager"
    }
}
