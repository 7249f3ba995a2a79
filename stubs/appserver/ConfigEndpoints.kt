// Stand-in for the app's config servers (cloud config sections, device did/install/sign-in, the platform-api language texts and store-review features) at AppConfig's hosts.
package appserver

import com.evmevik.comm.api.platform.activation.SubmitFeaturesReq
import com.evmevik.comm.api.platform.activation.SubmitFeaturesRsp
import com.evmevik.comm.api.platform.langs.DataType
import com.evmevik.comm.api.platform.langs.GetReq
import com.evmevik.comm.api.platform.langs.GetRsp
import com.evmevik.comm.api.platform.langs.Lang
import com.veldelin.module.config.AppConfig
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import wire.json.WireJsonCodec

/**
 * Forms arrive with their fields as JSON in "request_data", AES under the content key that its
 * last byte names (AppConfig's keys); answers are {status, msg, data}.
 * - Cloud config (POST {baseUrl}{appKey}, section_utimes "name_utime,…"): the sections kept in
 *   [sections] whose utime is newer than the client's.
 * - Device (didPath, installPath, signInPath): a did is made once per aid and kept in [devices]
 *   with its install time; install keeps the channel fields it is sent; sign-in answers the kept
 *   device, its country and reinstall = 1 while no install was kept.
 * - platform-api LangsApi.Get: the texts kept in [langs] by name and language (English when the
 *   asked language has none), each only when its version is newer than the client's.
 * - platform-api Features.SubmitFeatures: keeps the features by did; audit_toggle for the app
 *   versions listed in [auditVersions], is_first_pub on a did's first submission.
 * Sections, texts and audit versions come from stubs/appserver/config-data.json, or what a test
 * puts in the maps.
 */
object ConfigEndpoints {

    const val DATA_FILE = "stubs/appserver/config-data.json"

    class Device(val did: String, val aid: String, val genTime: Long) {
        @Volatile
        var installTime = 0L
        val installs: MutableList<Map<String, String>> = CopyOnWriteArrayList()
        val signIns: MutableList<Map<String, String>> = CopyOnWriteArrayList()
        fun json() = JSONObject().put("did", did).put("gen_time", genTime).put("abslot", abslot(did))
            .put("install_time", installTime)
    }

    val sections: MutableMap<String, JSONObject> = ConcurrentHashMap()
    val devices: MutableMap<String, Device> = ConcurrentHashMap()
    /** Texts by name, then language: (version, data). */
    val langs: MutableMap<String, MutableMap<String, Pair<Long, String>>> = ConcurrentHashMap()
    val auditVersions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val features: MutableMap<String, MutableList<SubmitFeaturesReq>> = ConcurrentHashMap()
    @Volatile
    var country = ""

    @JvmStatic
    fun register() {
        sections.clear(); devices.clear(); langs.clear(); auditVersions.clear(); features.clear()
        load(File(System.getProperty("user.dir"), DATA_FILE))
        val config = AppConfig.config
        AppServer.register("/" + config.appKey, ::cloudConfig)
        AppServer.register(config.didPath, ::did)
        AppServer.register(config.installPath, ::install)
        AppServer.register(config.signInPath, ::signIn)
        AppServer.registerRpc("platform-api", "LangsApi.Get", ::langsGet)
        AppServer.registerRpc("platform-api", "Features.SubmitFeatures", ::submitFeatures)
    }

    private fun load(file: File) {
        if (!file.isFile) return
        val data = JSONObject(file.readText())
        data.optJSONObject("sections")?.let { s -> s.keys().forEach { sections[it] = s.getJSONObject(it) } }
        data.optJSONObject("langs")?.let { l ->
            l.keys().forEach { name ->
                val byLang = l.getJSONObject(name)
                langs[name] = ConcurrentHashMap(byLang.keys().asSequence().associateWith {
                    val text = byLang.getJSONObject(it)
                    text.getLong("version") to text.getJSONObject("data").toString()
                })
            }
        }
        data.optJSONArray("audit_versions")?.let { a -> for (i in 0 until a.length()) auditVersions += a.getString(i) }
        country = data.optString("country")
    }

    /** The form's fields, opened from "request_data" when the client encrypted them. */
    fun fields(request: RecordedRequest): Map<String, String> = fields(request.body.clone().readByteArray())

    /** The form fields of what the server received. */
    fun fields(received: AppServer.Received): Map<String, String> = fields(received.body)

    private fun fields(body: ByteArray): Map<String, String> = NetworkEndpoints.form(body)

    private fun answer(data: Any?, status: Int = 1, msg: String = "ok") = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(JSONObject().put("status", status).put("msg", msg).put("data", data ?: JSONObject.NULL).toString())

    private fun cloudConfig(request: RecordedRequest): MockResponse {
        val known = (fields(request)["section_utimes"] ?: "").split(",").filter { it.contains("_") }
            .associate { it.substringBeforeLast("_") to (it.substringAfterLast("_").toLongOrNull() ?: 0L) }
        val data = JSONObject()
        for ((name, section) in sections) {
            if (section.optLong("utime") > (known[name] ?: -1L)) data.put(name, section)
        }
        return answer(data)
    }

    private fun device(form: Map<String, String>): Device? {
        val aid = form["aid"] ?: form["gaid"] ?: return null
        return devices.values.firstOrNull { it.aid == aid }
            ?: Device(UUID.nameUUIDFromBytes(aid.toByteArray()).toString().replace("-", ""), aid, System.currentTimeMillis())
                .also { devices[it.did] = it }
    }

    private fun did(request: RecordedRequest): MockResponse {
        val device = device(fields(request)) ?: return answer(null, 0, "aid missing")
        return answer(device.json())
    }

    private fun install(request: RecordedRequest): MockResponse {
        val form = fields(request)
        val device = devices[form["did"]] ?: device(form) ?: return answer(null, 0, "aid missing")
        device.installs += form
        if (device.installTime == 0L) device.installTime = System.currentTimeMillis()
        return answer(device.json())
    }

    private fun signIn(request: RecordedRequest): MockResponse {
        val form = fields(request)
        val device = devices[form["did"]] ?: device(form) ?: return answer(null, 0, "aid missing")
        device.signIns += form
        return answer(device.json().put("reinstall", if (device.installs.isEmpty()) 1 else 0)
            .put("country", country.ifBlank { form["country"] ?: "" }))
    }

    private fun langsGet(call: RpcGateway.Call): RpcGateway.Reply {
        val req = if (call.json) WireJsonCodec.decodeMessage(String(call.body), GetReq::class.java) else GetReq.ADAPTER.decode(call.body)
        val out = HashMap<String, Lang>()
        for ((name, version) in req.versions) {
            val byLang = langs[name] ?: continue
            val lang = if (byLang.containsKey(req.lang)) req.lang else "en"
            val (stored, data) = byLang[lang] ?: continue
            if (stored > version) out[name] = Lang(version = stored, lang = lang, type = DataType.DATA_TYPE_CONTENT, data_ = data)
        }
        val rsp = GetRsp(langs = out)
        return RpcGateway.Reply(if (call.json) WireJsonCodec.encodeMessage(rsp).toByteArray() else rsp.encode())
    }

    private fun submitFeatures(call: RpcGateway.Call): RpcGateway.Reply {
        val req = if (call.json) WireJsonCodec.decodeMessage(String(call.body), SubmitFeaturesReq::class.java)
        else SubmitFeaturesReq.ADAPTER.decode(call.body)
        val did = call.pubPara?.did ?: ""
        val seen = features.getOrPut(did) { CopyOnWriteArrayList() }
        val first = seen.isEmpty()
        seen += req
        val info = req.client_info
        val rsp = SubmitFeaturesRsp(
            audit_toggle = call.pubPara?.ver in auditVersions,
            is_first_pub = first,
            attrs = listOfNotNull(info?.cha?.takeIf { it.isNotBlank() }?.let { "cha" to it },
                info?.time_zone?.takeIf { it.isNotBlank() }?.let { "time_zone" to it }).toMap()
        )
        return RpcGateway.Reply(if (call.json) WireJsonCodec.encodeMessage(rsp).toByteArray() else rsp.encode())
    }

    private fun abslot(did: String) = ((did.hashCode() and 0x7fffffff) % 100).toString()
}
