/*
 * Maps hostnames that the config marks as replaceable to a randomly generated sibling hostname
 * under the same parent domain, and rewrites URLs to use that name. resolve and rewriteUrl both go
 * through getHost, which creates a mapping on first request and caches it in dynamicHostMap. start
 * launches a loop on the IO scope that regenerates every cached mapping each generateIntervalSec
 * seconds, and cancel stops that loop. Each new hostname is reported to a tracker and passed to
 * config.onNewHostGenerate.
 */
package com.evmevik.hostname

import android.annotation.SuppressLint
import android.net.Uri
import app.analytics.Logger
import app.analytics.TrackerFactory
import com.evmevik.common.ext.safeLaunch
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import midatix.HostnameRewriter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * 主要用于替换敏感 hostname 为动态安全 hostname
 *
 * 实现 HostnameRewriter 接口
 */
class DynamicHostnameGenerator(private val config: DynamicHostConfig) : HostnameRewriter {

    // 使用协程自动调度生成 hostname
    private val scope = CoroutineScope(Dispatchers.IO)


    // 使用线程安全容器存放动态 hostname 对应值
    private val dynamicHostMap = ConcurrentHashMap<String, AtomicReference<String>>()

    // 定时动态生成 hostname 的 Job
    private var job: Job? = null

    /**
     * Keeps start from launching a second loop; cancel clears it so that start can run again.
     */
    private var running: Boolean = false

    /**
     * 解析 oriHost 原始主机名称,
     *  - 如果为动态识别的主机名称，则返回映射的新 hostname
     *  - 否则则直接返回 oriHost
     */
    override fun resolve(oriHost: String): String {
        return when {
            // Only replaceable hosts are looked up, so other hosts never enter dynamicHostMap.
            isDynamicHost(oriHost) -> {
                getHost(oriHost)
            }

            else -> {
                oriHost
            }
        }
    }

    /**
     * 判断 hostname 是否为敏感 hostname
     */
    override fun isDynamicHost(host: String): Boolean {
        return config.checkIsReplaceableHost(host)
    }

    /**
     * 根据映射关系, 替换 url 中的域名以达到重写域名的目的(如果有需要替换)
     */
    @SuppressLint("UseKtx")
    override fun rewriteUrl(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host
        // uri.host is null for relative or opaque URLs, and those are returned unchanged.
        if (host != null && isDynamicHost(host)) {
            return replaceHost(uri, getHost(host)).toString()
        }
        return url
    }



    override fun start() {
        if (running) {
            return
        }
        running = true
        val seconds = config.generateIntervalSec
        logMessage("start interval $seconds")
        // The first regeneration waits one full interval, so a host mapped by getHost keeps its
        // first generated name at least that long. Only hosts already in the map are refreshed.
        // Each AtomicReference is updated in place, so getHost reads the new value without the map
        // entry being replaced.
        job = scope.launch {
            if (!isActive) {
                return@launch
            }
            // delay takes milliseconds, so a generateIntervalSec of 600 gives 600000 ms.
            delay(config.generateIntervalSec * 1000)
            while (true) {
                dynamicHostMap.forEach { (oriHost, atomicRef) ->
                    val newHost = generateNewHost(oriHost)
                    atomicRef.set(newHost)
                }
                if (!isActive) {
                    return@launch
                }
                delay(config.generateIntervalSec * 1000)
            }
        }
    }

    override fun cancel() {
        logMessage("cancel")
        running = false
        job?.cancel()
        job = null
    }

    private fun generateNewHost(originHost: String): String {
        //使用随机算法，生成新的hostname
        //替换的是第一个点之前的部分，保留其后的根域名
        val dotIndex = originHost.indexOf(".")
        // Everything after the first dot is kept, so api.example.com keeps example.com. A host
        // with no dot, or one that ends at its first dot, is returned unchanged.
        if (dotIndex == -1) {
            logMessage("error host: $originHost")
            return originHost
        }
        if (originHost.length <= dotIndex + 1) {
            logMessage("error host: $originHost")
            return originHost
        }

        // 这是根域名
        val remain = originHost.substring(dotIndex + 1)

        //随机算法
        val headChar = "abcdefghijklmnopqrstuvwxyz".random()

        val tailChar = "abcdefghijklmnopqrstuvwxyz".random()

        // The new label is head + 8 to 13 middle chars + tail, so it is 10 to 15 chars long. It
        // starts and ends with a letter, since only the middle may contain digits or hyphens.
        val mid = (8..13).random().let { num ->
            val midChars = (1..num).map { "abcdefghijklmnopqrstuvwxyz0123456789-".random() }
            midChars.joinToString("")
        }

        val child = headChar + mid + tailChar

        val newHost = "${child}.$remain"

        logMessage("generateNewHost $newHost")
        return newHost.also {
            safeLaunch {
                ServiceLocator.get(TrackerFactory::class.java)
                        .createTrackerWithStat("fl_dynamic_hostname_generate", StatAnm.TECHNOLOGY)
                        .put("hostname", newHost)
                        .put("hostname_dynamic_sub", child)
                        .put("hostname_root", remain)
                        .send()
            }
            // onNewHostGenerate runs asynchronously on the IO scope, so the caller may already be
            // using the new name before it runs.
            scope.launch {
                config.onNewHostGenerate(remain, newHost)
            }
        }
    }


    private fun getHost(originHost: String): String {
        val atomicValue = dynamicHostMap.get(originHost)
        val hostname = atomicValue?.get()
        // A missing entry means first use, so a name is generated synchronously and stored, and
        // even the first request gets a rewritten host.
        if (hostname == null) {
            //generateNewHost 函数待优化，存在线程安全问题
            val hostRef = AtomicReference(generateNewHost(originHost))
            dynamicHostMap[originHost] = hostRef
            return hostRef.get()
        } else {
            return hostname
        }
    }

    private fun logMessage(msg: String) {
        val logger = ServiceLocator.get(Logger::class.java)
        val prefix = config.logTag
        logger.info("DynamicHostnameGenerator", "[$prefix]" + " " + msg)
    }


    private fun replaceHost(uri: Uri, newHost: String): Uri {

        val builder = Uri.Builder().apply {
            scheme(uri.scheme)
            encodedPath(uri.encodedPath)
            encodedQuery(uri.encodedQuery)
            encodedFragment(uri.encodedFragment)
        }

        val userInfo = uri.encodedUserInfo
        //userInfo 直接拼接在新 host 之前
        if (userInfo.isNullOrEmpty()) {
            //没有username和password
            val host = newHost + if (uri.port != -1) ":${uri.port}" else ""
            builder.encodedAuthority(host)
        } else {
            val hostname = userInfo + "@" + newHost + if (uri.port != -1) ":${uri.port}" else ""
            builder.encodedAuthority(hostname)
        }
        return builder.build()
    }

}
