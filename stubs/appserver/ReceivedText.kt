// Stand-in for the app's servers (their request logs): what a received request carried, as readable text.
package appserver

import android.util.Base64
import com.squareup.wire.ProtoAdapter
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import okio.ByteString.Companion.toByteString

/**
 * The body of a [AppServer.Received] as text: a form by its fields (the encrypted request_data and
 * log_data opened as the stand-in opens them), JSON or other text as it is, an RPC's protobuf body
 * decoded as its method's request message (the Wire class named after the method, "Method" +
 * "Req"), a zip by its entries with the first lines of each and the lines the Flutter side logged,
 * gzip unpacked first; a DNS-over-HTTPS GET by the hosts it asks; other bytes by size and their first bytes in hex. A form's own fields come
 * before those that most forms carry (the client's public parameters).
 */
object ReceivedText {

    private const val FIRST_LINES = 4
    private const val MAX_TEXT = 600

    fun of(received: AppServer.Received): String {
        val body = received.body
        received.query["dns"]?.let { q ->
            runCatching { DnsMessage.hostsOf(Base64.decode(q, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)) }.getOrNull()?.let { return "asks $it" }
        }
        if (body.isEmpty()) return "(0 bytes)"
        val type = received.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value.orEmpty()
        val text = try {
            when {
                type.startsWith("application/x-www-form-urlencoded") -> "form " + form(body)
                received.rpcMethod != null && body[0] != '{'.code.toByte() -> message(received.rpcMethod, received.service, body)
                else -> bytes(body)
            }
        } catch (e: Exception) {
            bytes(body)
        }
        return "(${body.size} bytes) $text"
    }

    /** A form's own fields first, then those that most forms carry (the client's public parameters). */
    private fun form(body: ByteArray): String {
        val fields = NetworkEndpoints.form(body).mapValues { (key, value) ->
            // the pay SDK's log_data is JSON as it is
            if (key == "log_data") NetworkEndpoints.openWithContentKey(value) ?: value else value
        }
        val common = commonKeys()
        return cut(fields.filterKeys { it !in common }.toString()) + " + common " + cut(fields.filterKeys { it in common }.toString())
    }

    private var commonKeys: Pair<Int, Set<String>> = 0 to emptySet()

    /** The keys that the forms of at least four in five of the paths received so far carry (a busy path's own stay its own). */
    @Synchronized
    private fun commonKeys(): Set<String> {
        val received = AppServer.received.toList()
        if (commonKeys.first == received.size) return commonKeys.second
        val forms = received.filter { r -> r.headers.any { it.key.equals("Content-Type", true) && it.value.startsWith("application/x-www-form-urlencoded") } }
            .mapNotNull { r -> runCatching { r.path to NetworkEndpoints.form(r.body).keys }.getOrNull() }
            .groupBy({ it.first }, { it.second }).values.map { it.flatten().toSet() }
        val keys = forms.flatten().groupingBy { it }.eachCount().filterValues { it * 5 >= forms.size * 4 }.keys
        commonKeys = received.size to keys
        return keys
    }

    private fun bytes(body: ByteArray): String = when {
        body.size > 4 && body[0] == 'P'.code.toByte() && body[1] == 'K'.code.toByte() && body[2] == 3.toByte() -> zip(body)
        body.size > 2 && body[0] == 0x1f.toByte() && body[1] == 0x8b.toByte() -> "gzip " + bytes(GZIPInputStream(ByteArrayInputStream(body)).readBytes())
        looksLikeText(body) -> cut(String(body))
        else -> "bytes " + body.toByteString(0, minOf(body.size, 48)).hex() + if (body.size > 48) "…" else ""
    }

    /** A zip by its entries, each with its size and first lines. */
    private fun zip(body: ByteArray): String {
        val out = StringBuilder("zip")
        ZipInputStream(ByteArrayInputStream(body)).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val content = input.readBytes()
                out.append("\n      entry ").append(entry.name).append(" (").append(content.size).append(" bytes)")
                if (looksLikeText(content)) {
                    // The first lines, then those that the Flutter side logged (its veldeLin_log lines).
                    val lines = String(content).lines().filter { it.isNotBlank() }
                    (lines.take(FIRST_LINES) + lines.drop(FIRST_LINES).filter { it.contains("][Flutter]") })
                        .forEach { out.append("\n        ").append(it.take(200)) }
                }
            }
        }
        return out.toString()
    }

    /** An RPC body as the request message of its method, found by name among the program's Wire classes. */
    private fun message(method: String, service: String?, body: ByteArray): String {
        val name = method.substringAfterLast('.') + "Req"
        val candidates = messageClasses[name].orEmpty()
        val found = candidates.firstOrNull { service != null && it.substringBeforeLast('.').endsWith(service.substringAfterLast('.')) }
            ?: candidates.firstOrNull()
            ?: return bytes(body)
        val adapter = Class.forName(found).getField("ADAPTER").get(null) as ProtoAdapter<*>
        return cut(adapter.decode(body).toString())
    }

    /** The program's classes by simple name, from the class folder the stand-in was built into. */
    private val messageClasses: Map<String, List<String>> by lazy {
        val root = AppServer::class.java.getResource("AppServer.class")?.takeIf { it.protocol == "file" }
            ?.let { File(it.toURI()).parentFile.parentFile } ?: return@lazy emptyMap()
        root.walk().filter { it.name.endsWith("Req.class") && !it.name.contains('$') }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .groupBy { it.substringAfterLast('.') }
    }

    private fun looksLikeText(bytes: ByteArray): Boolean {
        val head = bytes.copyOf(minOf(bytes.size, 512))
        return head.all { it >= 0x20 || it == '\n'.code.toByte() || it == '\r'.code.toByte() || it == '\t'.code.toByte() || it < 0 } &&
            runCatching { Charsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes)) }.isSuccess
    }

    private fun cut(text: String) = if (text.length > MAX_TEXT) text.take(MAX_TEXT) + "…" else text
}
