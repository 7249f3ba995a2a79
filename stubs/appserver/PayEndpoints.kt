// Stand-in for the pay server (pay config, method lists, Google Play orders, transaction reports, cancel, card delete, log upload) at the pay SDK's base URL.
package appserver

import crypto.Codec
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

/**
 * The pay SDK posts forms whose parameters travel in "request_data" (AES under the app secret, see
 * crypto.Codec; Base64 only for log_upload) and reads {status, msg, data}. Orders it is sent are
 * kept in [orders] under their m_order_id; transaction reports, cancels and logs are kept on them.
 * Pay configs, method lists and saved cards come from stubs/appserver/pay-data.json, or from what a
 * test puts into [configs], [methods] and [cards]. No payment is ever confirmed here: only a test
 * sets an [Order.state] to "paid".
 */
object PayEndpoints {

    class Order(val params: Map<String, String>) {
        @Volatile
        var state = "created"
        val transactions: MutableList<Map<String, String>> = CopyOnWriteArrayList()
        @Volatile
        var cancelChecksum: String? = null
        @Volatile
        var cancelReason: String? = null
    }

    const val DATA_FILE = "stubs/appserver/pay-data.json"

    val orders: MutableMap<String, Order> = ConcurrentHashMap()

    /** Pay configs; "mid" and "location" select one ("*" matches any), the rest is the answer. */
    val configs: MutableList<JSONObject> = CopyOnWriteArrayList()

    /** Method lists of pay_methods by group (wallets_v2, a net-banking channel's group). */
    val methods: MutableMap<String, JSONObject> = ConcurrentHashMap()

    /** Saved card ids by phone number. */
    val cards: MutableMap<String, MutableList<String>> = ConcurrentHashMap()

    /** Every transaction report (send_tran_param), for a known order or not. */
    val reports: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    val logs: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /** Clears what was kept, reloads the data file and serves the pay paths on [AppServer]. */
    @JvmStatic
    fun register() {
        orders.clear(); configs.clear(); methods.clear(); cards.clear(); reports.clear(); logs.clear()
        load(File(System.getProperty("user.dir"), DATA_FILE))
        serve("/pay/get_pay_config", ::payConfig)
        serve("/pay/pay_methods", ::payMethods)
        serve("/pay/google_play/order", ::googlePlayOrder)
        serve("/pay/send_tran_param", ::sendTranParam)
        serve("/pay/cancel_checksum", ::cancelChecksum)
        serve("/pay/cancel", ::cancel)
        serve("/pay/card_pay", ::deleteCard)
        serve("/pay/log_upload", ::logUpload)
    }

    private fun load(file: File) {
        if (!file.isFile) return
        val data = JSONObject(file.readText())
        data.optJSONArray("configs")?.let { list -> for (i in 0 until list.length()) configs += list.getJSONObject(i) }
        data.optJSONObject("methods")?.let { m -> m.keys().forEach { methods[it] = m.getJSONObject(it) } }
        data.optJSONObject("cards")?.let { c ->
            c.keys().forEach { phone ->
                val ids = c.getJSONArray(phone)
                cards[phone] = CopyOnWriteArrayList((0 until ids.length()).map { ids.getString(it) })
            }
        }
    }

    private fun serve(path: String, answer: (Map<String, String>) -> JSONObject) {
        AppServer.register(path) { request ->
            val body = request.body.clone().readUtf8()
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody(answer(params(request, body, path == "/pay/log_upload")).toString())
        }
    }

    /** The form's fields, with those of request_data (decoded) over them. */
    fun params(request: RecordedRequest, body: String, base64: Boolean): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        val form = ("http://h/?" + body).toHttpUrl()
        form.queryParameterNames.forEach { out[it] = form.queryParameter(it).orEmpty() }
        request.requestUrl?.let { u -> u.queryParameterNames.forEach { out[it] = u.queryParameter(it).orEmpty() } }
        out["request_data"]?.let { if (base64) Codec.decode(it) else Codec.decrypt(it) }?.let { text ->
            val json = JSONObject(text)
            json.keys().forEach { out[it] = json.optString(it) }
        }
        return out
    }

    private fun ok(data: Any? = null) = JSONObject().put("status", 1).put("msg", "ok").also { if (data != null) it.put("data", data) }

    private fun fail(msg: String, fatal: Boolean = false) =
        JSONObject().put("status", 0).put("msg", msg).also { if (fatal) it.put("is_fatal", true) }

    private fun matches(value: String, wanted: String?) = value == "*" || value == wanted

    private fun payConfig(p: Map<String, String>): JSONObject {
        val config = configs.firstOrNull { matches(it.optString("mid", "*"), p["mid"]) && matches(it.optString("location", "*"), p["location"]) }
            ?: return fail("no pay config for mid ${p["mid"]} in ${p["location"]}")
        val data = JSONObject(config.toString())
        data.remove("mid"); data.remove("location")
        return ok(data)
    }

    private fun payMethods(p: Map<String, String>): JSONObject {
        val group = p["group"].orEmpty()
        val list = methods[group] ?: return fail("no pay methods for group $group")
        // The client reads data as Base64 text of {"lazy_load": {group: list}}.
        return ok(Codec.encode(JSONObject().put("lazy_load", JSONObject().put(group, list)).toString()))
    }

    private fun googlePlayOrder(p: Map<String, String>): JSONObject {
        val missing = listOf("m_order_id", "uid", "mid", "pay_amount", "product_id").firstOrNull { p[it].isNullOrEmpty() }
        if (missing != null) return fail("$missing is empty", fatal = true)
        val orderId = p.getValue("m_order_id")
        val earlier = orders[orderId]
        if (earlier != null && (earlier.params["uid"] != p["uid"] || earlier.params["pay_amount"] != p["pay_amount"])) {
            return fail("order $orderId was created for another user or amount", fatal = true)
        }
        if (earlier != null && earlier.state != "created") return fail("order $orderId is ${earlier.state}")
        val order = Order(p)
        orders[orderId] = order
        return ok(
            JSONObject().put("uid", p["uid"]).put("mid", p["mid"]).put("order_id", orderId).put("m_order_id", orderId)
                .put("checksum", p["checksum"].orEmpty()).put("amount", p["pay_amount"]).put("unit", p["unit"].orEmpty())
                .put("product_id", p["product_id"]).put("sku_type", p["sku_type"].orEmpty())
        )
    }

    private fun sendTranParam(p: Map<String, String>): JSONObject {
        reports += p
        val order = orders[p["order_id"].orEmpty()] ?: return fail("order ${p["order_id"]} not found")
        if (order.params["mid"] != p["mid"]) return fail("mid does not match the order")
        order.transactions += p
        // The purchase token is not checked with any store here, so the order is only marked as
        // reported, never as paid: the answer echoes the report's tid with pay status 1 (pending),
        // or 2 for an order that a test marked "paid".
        if (order.state == "created") order.state = "reported"
        return ok(JSONObject().put("tid", p["tid"].orEmpty()).put("pay_status", if (order.state == "paid") 2 else 1))
    }

    private fun cancelChecksum(p: Map<String, String>): JSONObject {
        val order = orders[p["order_id"].orEmpty()] ?: return fail("order ${p["order_id"]} not found")
        val checksum = md5(p["order_id"] + "|" + p["reason"] + "|" + UUID.randomUUID())
        order.cancelChecksum = checksum
        order.cancelReason = p["reason"]
        return ok(JSONObject().put("checksum", checksum))
    }

    private fun cancel(p: Map<String, String>): JSONObject {
        val order = orders[p["order_id"].orEmpty()] ?: return fail("order ${p["order_id"]} not found")
        if (order.cancelChecksum == null || order.cancelChecksum != p["checksum"]) return fail("checksum does not match")
        if (order.params["mid"] != p["mid"]) return fail("mid does not match the order")
        order.state = "cancelled"
        order.cancelChecksum = null
        return ok()
    }

    /** card_pay is what the card screen calls to delete a saved card. */
    private fun deleteCard(p: Map<String, String>): JSONObject {
        val saved = cards[p["phone_number"].orEmpty()]
        if (saved == null || !saved.remove(p["card_id"])) return fail("card ${p["card_id"]} not found")
        return ok()
    }

    private fun logUpload(p: Map<String, String>): JSONObject {
        if (p["log_data"].isNullOrEmpty()) return fail("log_data is empty")
        logs += p
        return ok(JSONObject().put("log_id", p["log_id"].orEmpty()))
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
