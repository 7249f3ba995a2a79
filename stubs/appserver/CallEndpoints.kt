// Stand-in for the app's call, RTC-token, pull-push and push-token endpoints (part of the app's servers, not here), served by AppServer.
package appserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The form-encoded endpoints of calls and push: each keeps what it is sent and answers from what
 * it keeps. A call gets its room and RTC token at its first action and keeps them; a token is
 * issued per act and kept; the pull list gives the kept tasks after the asked-for id.
 */
object CallEndpoints {

    /** One call as the server knows it: its id, room, token and the actions sent, in order. */
    class Call(val callId: String, val roomId: String, val token: String) {
        val actions: MutableList<Map<String, String>> = CopyOnWriteArrayList()
    }

    val calls: MutableMap<String, Call> = ConcurrentHashMap()

    /** Tokens issued by get_agora_token, by act. */
    val tokens: MutableMap<String, String> = ConcurrentHashMap()

    /** The CMS's pull-push tasks (JSON objects with task_id, title, body, deeplink, begin, end…). */
    val pullTasks: MutableList<JSONObject> = CopyOnWriteArrayList()

    /** Reports sent to pull_action_add and action_report. */
    val actions: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /** Push tokens bound, by type. */
    val pushTokens: MutableMap<String, String> = ConcurrentHashMap()

    @JvmStatic
    fun register() {
        AppServer.register("/api/hala-api/social/call", ::call)
        AppServer.register("/api/hala-api/account/get_agora_token", ::agoraToken)
        AppServer.register("/api/example-api/account/get_agora_token", ::agoraToken)
        AppServer.register("/api/hala-api/cms/pull_list", ::pullList)
        AppServer.register("/api/hala-api/cms/pull_action_add") { r -> actions += form(r); ok(null) }
        AppServer.register("/api/example-api/push/action_report") { r -> actions += form(r); ok(null) }
        AppServer.register("/api/example-api/push/bind_token") { r ->
            val f = form(r)
            pushTokens[f["type"].orEmpty()] = f["token"].orEmpty()
            ok(null)
        }
    }

    private fun call(request: RecordedRequest): MockResponse {
        val f = form(request)
        val callId = f["call_id"].orEmpty()
        if (f["fuid"].isNullOrEmpty() || f["oper"].isNullOrEmpty()) return fail("fuid and oper are required")
        val call = calls.getOrPut(callId) { Call(callId, "call_${callId}_${f["fuid"]}", "rtc-${calls.size + 1}-$callId") }
        call.actions += f
        return ok(JSONObject().put("agora_token", call.token).put("room_id", call.roomId))
    }

    private fun agoraToken(request: RecordedRequest): MockResponse {
        val act = form(request)["act"].orEmpty()
        val token = tokens.getOrPut(act) { "$act-${tokens.size + 1}" }
        return ok(JSONObject().put("token", token))
    }

    private fun pullList(request: RecordedRequest): MockResponse {
        val lastId = form(request)["last_id"]?.toIntOrNull() ?: 0
        val content = JSONArray()
        pullTasks.filter { it.optInt("task_id") > lastId }.forEach { content.put(it) }
        val newLast = pullTasks.maxOfOrNull { it.optInt("task_id") }?.coerceAtLeast(lastId) ?: lastId
        return ok(JSONObject().put("last_id", newLast).put("content", content))
    }

    private fun form(request: RecordedRequest): Map<String, String> = NetworkEndpoints.form(request.body.clone().readByteArray())

    private fun ok(data: Any?) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(JSONObject().put("status", 1).put("msg", "success").put("data", data ?: JSONObject.NULL).toString())

    private fun fail(msg: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(JSONObject().put("status", 0).put("msg", msg).toString())
}
