// Stand-in for the app's log, feedback, statistics and crash-report servers: upload addresses, the uploaded files, feedback entries, statistics batches (decrypted with the app's content keys) and AppCrash reports, kept and answered from what is kept.
package appserver

import com.evmevik.comm.api.appcrash.ReportCrashDidReq
import com.evmevik.comm.api.appcrash.ReportCrashDidRsp
import com.evmevik.comm.api.appcrash.ReportCrashFileReq
import com.evmevik.comm.api.appcrash.ReportCrashFileRsp
import com.evmevik.comm.api.appcrash.ReportCrashInfoReq
import com.evmevik.comm.api.appcrash.ReportCrashInfoRsp
import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.host.ISPCrypto
import com.veldelin.module.config.AppConfig
import java.io.ByteArrayInputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Forms come encrypted by the client's EncodePostRequestInterceptor and are opened first.
 * Log upload for feedback: POST upload_tmp {filename} hands out a url under /upload/ to PUT the zip
 * to (kept in the server's store); add_feedback {ext_content, msg, for_apm, feedback_id} is kept
 * with the entries of each zip it names, and answered with the entry's number. Statistics: each
 * addlogs {log_data} is decrypted as the client encrypts it (CryptoHelper, the app's ISPCrypto content keys)
 * and every log of the batch kept. The network layer's per-API figures (POST to AppConfig's log
 * report path, tickdata: a JSON list) are kept. Crash reports: the AppCrash RPCs are decoded and kept.
 */
object LogEndpoints {

    /** One feedback entry: its number, the form as sent, and per uploaded file the names in its zip. */
    class Feedback(val id: Int, val form: Map<String, String>, val files: Map<String, List<String>>)

    /** Upload url by the file name asked for. */
    val uploadUrls: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    val feedback: MutableList<Feedback> = CopyOnWriteArrayList()

    /** Every statistics log received, decoded, oldest first. */
    @JvmField
    val statLogs: MutableList<JSONObject> = CopyOnWriteArrayList()

    /** Every per-API report of the network layer (api, pv, successes, failures, time buckets), oldest first. */
    @JvmField
    val apiReports: MutableList<JSONObject> = CopyOnWriteArrayList()

    /** Decoded AppCrash requests (ReportCrashInfoReq, ReportCrashDidReq, ReportCrashFileReq). */
    @JvmField
    val crashReports: MutableList<Any> = CopyOnWriteArrayList()

    fun register() {
        for (path in listOf("/sapi/media/mw/upload_tmp", "/api/media/mw/upload_tmp")) {
            AppServer.register(path) { uploadAddress(form(it)) }
        }
        AppServer.register("/api/feedback/feedback/add_feedback") { addFeedback(form(it)) }
        // The statistics client joins its host (traceUrl, ending in "/") and path as they are.
        for (path in listOf("/api/app_log/addlogs", "//api/app_log/addlogs")) {
            AppServer.register(path) { addLogs(form(it)) }
        }
        AppServer.register("/" + AppConfig.get().logReportKey) { addApiReports(form(it)) }
        AppServer.registerRpc("social-appcrash", "AppCrash.ReportCrashInfo") {
            crashReports += ReportCrashInfoReq.ADAPTER.decode(it.body)
            RpcGateway.Reply(ReportCrashInfoRsp().encode())
        }
        AppServer.registerRpc("social-appcrash", "AppCrash.ReportCrashDid") {
            crashReports += ReportCrashDidReq.ADAPTER.decode(it.body)
            RpcGateway.Reply(ReportCrashDidRsp().encode())
        }
        AppServer.registerRpc("social-appcrash", "AppCrash.ReportCrashFile") {
            crashReports += ReportCrashFileReq.ADAPTER.decode(it.body)
            RpcGateway.Reply(ReportCrashFileRsp().encode())
        }
    }

    /** The form as the client built it: an encrypted one (request_data, the fields as JSON) is opened. */
    private fun form(request: RecordedRequest): Map<String, String> = NetworkEndpoints.form(request.body.clone().readByteArray())

    private fun answer(status: Int, msg: String, data: Any? = null): MockResponse {
        val json = JSONObject().put("status", status).put("msg", msg)
        if (data != null) json.put("data", data)
        return MockResponse().setHeader("Content-Type", "application/json").setBody(json.toString())
    }

    private fun uploadAddress(form: Map<String, String>): MockResponse {
        val name = form["filename"].orEmpty()
        if (name.isBlank()) return answer(0, "filename missing")
        val url = uploadUrls.getOrPut(name) { AppServer.url + "/upload/" + name }
        val path = url.toHttpUrl().encodedPath
        AppServer.register(path) { request ->
            if (request.method != "PUT") return@register MockResponse().setResponseCode(404)
            AppServer.stored[path] = request.body.clone().readByteArray()
            MockResponse()
        }
        return answer(1, "ok", JSONObject().put("url", url))
    }

    private fun addFeedback(form: Map<String, String>): MockResponse {
        val ext = JSONObject(form["ext_content"] ?: "{}")
        val paths = ext.optJSONArray("file_path_list") ?: JSONArray()
        val files = LinkedHashMap<String, List<String>>()
        for (i in 0 until paths.length()) {
            val path = paths.getString(i)
            val zip = uploadUrls[path]?.let { AppServer.stored[it.toHttpUrl().encodedPath] }
                ?: return answer(0, "file not uploaded: $path")
            files[path] = zipEntries(zip)
        }
        val entry = Feedback(feedback.size + 1, form, files)
        feedback += entry
        return answer(1, "ok", JSONObject().put("feedback_id", entry.id))
    }

    private fun zipEntries(zip: ByteArray): List<String> {
        val names = ArrayList<String>()
        ZipInputStream(ByteArrayInputStream(zip)).use { input ->
            while (true) names += (input.nextEntry ?: break).name
        }
        return names
    }

    private fun addApiReports(form: Map<String, String>): MockResponse {
        val reports = runCatching { JSONArray(form["tickdata"].orEmpty()) }.getOrNull() ?: return answer(0, "tickdata not readable")
        for (i in 0 until reports.length()) apiReports += reports.getJSONObject(i)
        return answer(1, "ok")
    }

    private fun addLogs(form: Map<String, String>): MockResponse {
        val text = CryptoHelper.decryptWithKeys(ISPCrypto.instance.privateKeys, form["log_data"])
            ?: return answer(0, "log_data not readable")
        val logs = JSONArray(text)
        for (i in 0 until logs.length()) statLogs += logs.getJSONObject(i)
        return answer(1, "ok")
    }
}
