/*
 * Decrypts and decompresses server pushes and hands them to subscribers keyed by URL. Every
 * incoming message runs on a one-at-a-time dispatcher under a lock. A cproxy.Notify message is
 * decrypted with the persistent-connection crypto key, and its notify_ent_key is saved under the
 * message URL. Every other message is decrypted with that saved key, gunzipped if needed, and
 * passed to each callback registered for its resolved URL with the uid parameter removed. A push
 * that arrives before any Notify for its URL is reported and dropped.
 */
package com.evmevik.cyvaren.biz.push

import com.evmevik.common.utils.GzipUtils
import cproxy.Notify
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.ConnectExceptionReport
import com.evmevik.cyvaren.base.report.PersistentConnectException
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.base.utils.bytesToBase64
import com.evmevik.cyvaren.biz.crypto.CryptoManager
import com.evmevik.cyvaren.biz.crypto.CryptoHelper
import com.dorlevik.net.CompressType
import wire.json.WireJsonCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.netconfig.AppNetConfigHolder
import app.transport.ConnectionInfo
import app.transport.PacketCallback
import app.transport.PushMessage
import app.torrerix.WebSocketUrlResolver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Acts as a PacketCallback so the transport can deliver raw pushes here, while subscribers receive
 * the decrypted, decompressed message through their own PacketCallback.
 */
object PushHandler : PacketCallback {

    /**
     * Keys are URLs exactly as passed to subscribe, but delivery looks them up with the resolved,
     * uid-stripped push URL, so a subscription is only found if it was registered in that form.
     * The deques allow iteration while callbacks are added or removed.
     */
    private val callbacksByUrl = ConcurrentHashMap<String, ConcurrentLinkedDeque<PacketCallback>>()
    private val mutex = Mutex()
    /**
     * Plain map keyed by the unresolved message URL, so every read and write goes through mutex.
     */
    private val decryptKeys = mutableMapOf<String, ByteArray>()
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pushDispatcher = Dispatchers.Default.limitedParallelism(1)
    private val order = Mutex()

    override fun onMessage(connInfo: ConnectionInfo, message: PushMessage) {
        // Messages start in arrival order and each holds the order lock until it is handled, so a
        // Notify's key is stored before the pushes that follow it on the same connection are handled.
        CoroutineScope(pushDispatcher).launch {
            order.withLock {
                if (message.notifyPkg == "cproxy.Notify") {
                    // The crypto info is looked up by the resolved host, but the extracted key is
                    // stored below under the unresolved message.url, which is the same key later
                    // pushes use to look it up.
                    val url = WebSocketUrlResolver.resolveHost(message.url)
                    val cryptoKey = CryptoManager.getPersistentConnectionCryptoInfo(url)
                    // return@launch leaves the coroutine from inside withLock, and the lock is
                    // still released because withLock is inline and unlocks in a finally block.
                    val realMsg = decryptMessage(message, cryptoKey.key) ?: return@launch
                    val uncompressedMessage = decompress(realMsg) ?: return@launch
                    // The when has no else branch, so it must cover every ContentType value, and a
                    // new content type has to be added here.
                    val notify = when (uncompressedMessage.contentType) {
                        ContentType.PROTOBUF -> Notify.ADAPTER.decode(uncompressedMessage.body)
                        ContentType.JSON -> WireJsonCodec.decodeMessage(uncompressedMessage.body.toString(Charsets.UTF_8), Notify::class.java)
                    }
                    NetLogger.info("PushHandler", "receive notify key")
                    mutex.withLock {
                        // A later Notify for the same URL overwrites the earlier key.
                        decryptKeys[message.url] = notify.notify_ent_key.toByteArray(Charsets.UTF_8)
                    }
                    return@launch
                }

                // 取出这个url对应的解密key
                val notifyKey = mutex.withLock {
                    decryptKeys[message.url]
                }
                // Without a prior Notify on this URL the push cannot be decrypted, so it is
                // reported with the connection's url, id and itemId and then dropped.
                if (notifyKey == null) {
                    NetLogger.error("PushHandler", "${message.url} notifyKey was null!")
                    BiReportManager.report(
                        ConnectExceptionReport(
                            url = connInfo.url,
                            tagId = connInfo.id,
                            itemId = connInfo.itemId,
                            type = PersistentConnectException.NOTIFY_DECRYPT_KEY,
                            msg = "${message.url} notifyKey was null!"
                        )
                    )
                    return@launch
                }

                val realMsg = decryptMessage(message, notifyKey) ?: return@launch
                val uncompressedMessage = decompress(realMsg) ?: return@launch
                if (AppNetConfigHolder.appNetConfig.enableDebug) {
                    NetLogger.info("PushHandler", "network push：↙️${uncompressedMessage}")
                }
                val resolveUrl = WebSocketUrlResolver.resolveHost(message.url)
                val pushUrl = NetUrl.parse(resolveUrl)
                // Dropping uid lets a push URL that carries a uid parameter match a subscription
                // registered without one.
                pushUrl.params.remove("uid")
                val pushUrlText = pushUrl.toString()
                val callbacks = callbacksByUrl[pushUrlText]
                if (callbacks != null) {
                    // Callbacks run one after another while the order lock is held, so a slow
                    // callback delays every later push.
                    callbacks.forEach {
                        it.onMessage(connInfo, uncompressedMessage)
                    }
                } else {
                    NetLogger.warn("PushHandler", "no subscriber for ${if (resolveUrl == message.url) {
                        resolveUrl
                    } else {
                        "$resolveUrl -> $pushUrl"
                    }}")
                }
            }
        }
    }

    /**
     * Creates the URL's list on first use. Adding the same callback twice stores it twice, so it
     * is invoked twice per push.
     */
    fun subscribe(url: String, callback: PacketCallback) {
        var callbackList = callbacksByUrl[url]
        if (callbackList == null) {
            callbackList = ConcurrentLinkedDeque()
            callbacksByUrl[url] = callbackList
        }
        callbackList.add(callback)
    }

    /**
     * Only GZIP bodies are changed, and a message with any other compression type is returned as
     * is. The copy is marked COMPRESS_TYPE_NONE so it is not expanded again. The method returns
     * null when GzipUtils gives no result.
     */
    fun decompress(message: PushMessage): PushMessage? {
        var ret: PushMessage? = message
        if (message.compressType == CompressType.COMPRESS_TYPE_GZIP) {
            val uncompressedBody = GzipUtils.decompress(message.body)
            if (uncompressedBody == null) {
                ret = null
                NetLogger.error("PushHandler", "decompress push message fail! body:${message.body.bytesToBase64()}")
            } else {
                ret = message.copy(body = uncompressedBody, compressType = CompressType.COMPRESS_TYPE_NONE)
            }
        }
        return ret
    }

    /**
     * A null from aesDecrypt and a thrown exception both log the body in Base64 and return null.
     * On success only the body is replaced.
     */
    private fun decryptMessage(msg: PushMessage, key: ByteArray): PushMessage? {
        try {
            val decryptedBody = CryptoHelper.aesDecrypt(msg.body, key)
            if (decryptedBody == null) {
                NetLogger.error("PushHandler", "decrypted body == null, base64data:${msg.body.bytesToBase64()}")
                return null
            }
            return msg.copy(body = decryptedBody)
        } catch (e: Exception) {
            NetLogger.error("PushHandler", "decode push message fail! ${e.message}, base64data:${msg.body.bytesToBase64()}")
            return null
        }
    }

    /**
     * Drops every subscription but keeps the stored Notify keys.
     */
    fun clearSubscribers() {
        callbacksByUrl.clear()
    }

    /**
     * Removes one occurrence of the callback, and an emptied list stays in the map.
     */
    fun unsubscribe(url: String, callback: PacketCallback) {
        val callbackList = callbacksByUrl[url]
        callbackList?.remove(callback)
    }
}
