// Stand-in for the DNS-over-HTTPS servers the app asks (RFC 8484 wire format, GET ?dns= or POST).
package appserver

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.nio.ByteBuffer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Answers each question of a DNS query: type A with the host's address from [AppServer.addressOf]
 * (127.0.0.1 unless set otherwise), other types with no records.
 */
object DnsMessage {

    private const val TYPE_A = 1

    fun serve(request: RecordedRequest, body: ByteArray): MockResponse {
        val query = if (request.method == "GET") {
            Base64.decode(request.requestUrl?.queryParameter("dns") ?: "", Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } else body
        return MockResponse()
            .setHeader("Content-Type", "application/dns-message")
            .setBody(Buffer().write(answer(query)))
    }

    /** Hosts asked for by a query, in order (for reading back what was asked). */
    fun hostsOf(query: ByteArray): List<String> = questions(ByteBuffer.wrap(query)).map { it.first }

    fun answer(query: ByteArray): ByteArray {
        val input = ByteBuffer.wrap(query)
        val id = input.getShort(0)
        val questions = questions(input)
        val questionBytes = query.copyOfRange(12, input.position())
        val out = ByteArrayOutputStream()
        val answers = ByteArrayOutputStream()
        var count = 0
        var offset = 12
        questions.forEach { (host, type, length) ->
            if (type == TYPE_A) {
                // The address comes from AppServer.addressOf, not from the host's real records as
                // a real DNS-over-HTTPS server would give them.
                val address = InetAddress.getByName(AppServer.addressOf(host)).address
                // Name as a pointer to the question, then type A, class IN, TTL 60, 4 bytes.
                answers.write(byteArrayOf((0xC0 or (offset shr 8)).toByte(), offset.toByte(), 0, 1, 0, 1, 0, 0, 0, 60, 0, 4))
                answers.write(address)
                count++
            }
            offset += length
        }
        // These fixed flags report success for every name, where a real resolver answers NXDOMAIN
        // for a name that does not exist.
        out.write(byteArrayOf((id.toInt() shr 8).toByte(), id.toByte(), 0x81.toByte(), 0x80.toByte()))
        out.write(byteArrayOf(0, questions.size.toByte(), (count shr 8).toByte(), count.toByte(), 0, 0, 0, 0))
        out.write(questionBytes)
        out.write(answers.toByteArray())
        return out.toByteArray()
    }

    /** (host, type, bytes taken) for each question; leaves the buffer after the questions. */
    private fun questions(input: ByteBuffer): List<Triple<String, Int, Int>> {
        val count = input.getShort(4).toInt() and 0xFFFF
        input.position(12)
        return (0 until count).map {
            val start = input.position()
            val labels = mutableListOf<String>()
            while (true) {
                val len = input.get().toInt() and 0xFF
                if (len == 0) break
                val label = ByteArray(len)
                input.get(label)
                labels += String(label)
            }
            val type = input.getShort().toInt() and 0xFFFF
            input.getShort()
            Triple(labels.joinToString("."), type, input.position() - start)
        }
    }
}
