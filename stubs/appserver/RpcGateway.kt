// Stand-in for the app's API gateway: decodes the cyvaren RPC framing (headers, RSA/AES keys, gzip) and answers per service/method.
package appserver

import android.util.Base64
import com.dorlevik.net.Toast
import com.evmevik.cproxy.BatchReq
import com.evmevik.cproxy.BatchRsp
import com.evmevik.cproxy.BatchRspItem
import com.evmevik.cproxy.EchoReq
import com.evmevik.cproxy.EchoRsp
import com.evmevik.scommon.CompressType
import com.evmevik.scommon.PubPara
import com.evmevik.scommon.ReqControl
import com.evmevik.scommon.Result
import com.evmevik.scommon.RspNotifyControl
import com.evmevik.scommon.RspNotifyType
import java.io.ByteArrayInputStream
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.PKCS8EncodedKeySpec
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString.Companion.toByteString
import wire.json.WireJsonCodec

/**
 * The RPC side of the gateway. A call's control (X-Reqcontrol-Bin, Base64 of a ReqControl in
 * protobuf or JSON as the Content-Type says) names service and method; its "encrypt" field is
 * either "keyNo,Base64(RSA(aesKey))" or a short key this server handed out before. The body is
 * AES/CBC with that key (IV = key), gzip inside when the control says so. The answer is the
 * handler's body under the same key, with X-Rspcontrol-Bin = Base64 of a RspNotifyControl.
 */
object RpcGateway {

    /** One decoded call. json is true when the client sent JSON rather than protobuf. */
    class Call(
        val control: ReqControl,
        val pubPara: PubPara?,
        val body: ByteArray,
        val json: Boolean,
        val token: String?,
    ) {
        val service: String get() = control.service
        val method: String get() = control.method
    }

    /** code 0 is success; toast is shown to the user by the client. */
    class Reply(
        val body: ByteArray? = null,
        val code: Long = 0,
        val message: String = "",
        val toast: Map<String, String> = emptyMap(),
    )

    /**
     * The private half of the key AppConfig gives the client (PKCS#8, Base64); its number is
     * [KEY_NO].
     */
    private const val PRIVATE_KEY =
        "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMZb9Wo2v/i/y1K/QmnFikdPN68LJ8abKOhkwTfvpz19aVNp" +
        "kKYk3UfFZmQecFAmPr1NXr48E8Ap2TR8zpm7PocTty4T4OSIyCBQrR/ycHae2sKULrTATenZ8P+VWduNx7AzcKYwJK4JvS92" +
        "UmEw1VWW4sjvCrEMArP1+aY9NZc5AgMBAAECgYEAm0Ge9WOlHq4AFuRcty1G7kmy6+9vUqRfgIZcNcv+usJOjlsyPNjd2i9H" +
        "1VV90z4cHU9RuNSNIPugZtTJYMqORQsDRunbC4PHVWE7jlb5yJUsLdRQQay0M4htf6jwGmzAT7wneBFQjMBZEnOOdBG7V1PZ" +
        "pRLt+Q+NnobP5JBbcAECQQDjWQ7uF9FtN+tkHNDOfXygUJ6lcnKvIbuzoiY265nWV3xENAbgRD+LKjYwEn6UxMQ34vHE/EDr" +
        "WTCKQzVlS8ApAkEA31ui/qYnPF4YS4BC6SOHGE63flDUXjLi8o9T6Cxxe5Oshq1FHgHRlYq8NK2PuV9qKyv0AeBiZ9rzRNVd" +
        "rZfAkQJAL6PI2iGJlA5kuAzFwI9RHzLlm5u45nP2JjUzNsz15pFci9ovGq2SdzH4OuiVN81npKJcsT9+xxJgdoiQ1tIhyQJA" +
        "OWqmEM4HggYyOp5jFOl0HfSGSOtgXEK6gl4D1Mgv9/NzQz+hZ+BRzx5V2TjQnHeBpE1tMVpMEaSAKq6qoShEcQJBAKoh93hD" +
        "XEVbKtPX7PRMTQ9p9dZ0cqBatpEl10PSnOyio7ecON32thM0IxDlAtW7s2yJ/51hhrRG7DkmjLPtZ2Q="
    const val KEY_NO = "1"

    private val handlers = ConcurrentHashMap<String, (Call) -> Reply>()
    private val shortKeys = ConcurrentHashMap<String, ByteArray>()
    private val random = SecureRandom()

    init {
        register("api.gateway.cproxy", "CProxy.Echo") { call ->
            val req = if (call.json) WireJsonCodec.decodeMessage(String(call.body), EchoReq::class.java)
            else EchoReq.ADAPTER.decode(call.body)
            val rsp = EchoRsp(data_ = req.data_)
            Reply(if (call.json) WireJsonCodec.encodeMessage(rsp).toByteArray() else rsp.encode())
        }
        register("api.gateway.cproxy", "CProxy.Batch") { call ->
            val batch = BatchReq.ADAPTER.decode(call.body)
            val items = batch.reqs.map { item ->
                val ctrl = item.req_ctrl ?: ReqControl()
                val reply = answer(Call(ctrl, call.pubPara, item.req_body.toByteArray(), false, call.token))
                BatchRspItem(result = control(ctrl.seqid, reply, null), rsp_body = (reply.body ?: ByteArray(0)).toByteString())
            }
            Reply(BatchRsp(rsps = items).encode())
        }
    }

    fun register(service: String, method: String, handler: (Call) -> Reply) {
        handlers["$service/$method"] = handler
    }

    /** Runs the handler of the call's service/method; an unknown one answers code 404. */
    fun answer(call: Call): Reply =
        handlers["${call.service}/${call.method}"]?.invoke(call)
            ?: Reply(code = 404, message = "no such method: ${call.service}/${call.method}")

    /** One RPC over HTTP. */
    fun serve(request: RecordedRequest, raw: ByteArray): MockResponse {
        val json = request.getHeader("Content-Type")?.contains("json") == true
        val ctrl = decodeControl(header(request.getHeader("X-Reqcontrol-Bin")!!), json)
        val pub = request.getHeader("X-Pubpara-Bin")?.let { runCatching { decodePubPara(header(it), json) }.getOrNull() }
        val encrypt = ctrl.encrypt
        val key = keyOf(encrypt)
        val body = open(raw, key, ctrl.compress)
        AppServer.keep(request, body, ctrl.service, ctrl.method)
        val reply = answer(Call(ctrl, pub, body, json, request.getHeader("X-Token-Bin")))
        if (reply.code == 404L) AppServer.failed(404)
        // A client that sent its RSA-wrapped key gets a short key to send instead next time.
        val shortKey = if (key != null && encrypt.contains(",")) newShortKey(key) else null
        val rspControl = control(ctrl.seqid, reply, shortKey)
        val out = seal(reply.body, key)
        return MockResponse()
            .setHeader("Content-Type", if (json) "application/json" else "application/protobuf")
            .setHeader("X-Rspcontrol-Bin", Base64.encodeToString(encodeControl(rspControl, json), Base64.NO_WRAP))
            .setBody(Buffer().write(out ?: ByteArray(0)))
    }

    fun control(seqId: Long, reply: Reply, shortKey: String?, type: RspNotifyType = RspNotifyType.MSG_TYPE_RESPONSE) =
        RspNotifyControl(
            msg_type = type,
            seqid = seqId,
            ts = AppServer.nowMillis() / 1000,
            ts_ms = AppServer.nowMillis(),
            encrypt = shortKey ?: "",
            compress = CompressType.COMPRESS_TYPE_NONE,
            result = Result(code = reply.code, message = reply.message),
            toast = if (reply.toast.isEmpty()) null else Toast(msg = reply.toast),
        )

    /** Header values are Base64 text of protobuf or JSON bytes. */
    fun header(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)

    fun decodeControl(bytes: ByteArray, json: Boolean): ReqControl =
        if (json) WireJsonCodec.decodeMessage(String(bytes), ReqControl::class.java) else ReqControl.ADAPTER.decode(bytes)

    fun decodePubPara(bytes: ByteArray, json: Boolean): PubPara =
        if (json) WireJsonCodec.decodeMessage(String(bytes), PubPara::class.java) else PubPara.ADAPTER.decode(bytes)

    fun encodeControl(control: RspNotifyControl, json: Boolean): ByteArray =
        if (json) WireJsonCodec.encodeMessage(control).toByteArray() else control.encode()

    /**
     * The AES key the client used: the RSA-wrapped one ("keyNo,Base64"), or one handed out as a
     * short key; null when the control carries none.
     */
    fun keyOf(encrypt: String): ByteArray? {
        if (encrypt.isEmpty()) return null
        val comma = encrypt.indexOf(',')
        if (comma < 0) return shortKeys[encrypt] ?: throw IllegalStateException("unknown short key $encrypt")
        require(encrypt.substring(0, comma) == KEY_NO) { "unknown key number ${encrypt.substring(0, comma)}" }
        val privateKey = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(Base64.decode(encrypt.substring(comma + 1), Base64.NO_WRAP))
    }

    private fun newShortKey(key: ByteArray): String {
        val id = "k" + java.lang.Long.toHexString(random.nextLong())
        shortKeys[id] = key
        return id
    }

    /** Decrypts (when there is a key) and inflates (when the control says gzip) a request body. */
    fun open(raw: ByteArray, key: ByteArray?, compress: CompressType): ByteArray {
        if (raw.isEmpty()) return raw
        val plain = if (key != null) aes(Cipher.DECRYPT_MODE, raw, key) else raw
        return if (compress == CompressType.COMPRESS_TYPE_GZIP) GZIPInputStream(ByteArrayInputStream(plain)).readBytes() else plain
    }

    /** Encrypts an answer body under the client's key; no body stays none. */
    fun seal(body: ByteArray?, key: ByteArray?): ByteArray? {
        if (body == null || body.isEmpty()) return null
        return if (key != null) aes(Cipher.ENCRYPT_MODE, body, key) else body
    }

    fun aes(mode: Int, data: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        return cipher.doFinal(data)
    }

    /** 16 random digits, the form the client's own keys take. */
    fun newKey(): ByteArray = CharArray(16) { '0' + random.nextInt(10) }.concatToString().toByteArray()
}
