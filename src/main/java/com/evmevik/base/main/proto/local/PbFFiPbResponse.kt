/*
 * Holds a proto3 response message (status codes, texts, a byte payload, a string map and a list of
 * nested responses of the same type) and the Wire adapter that converts it to and from bytes.
 * Construction copies the two collections into immutable fields. copy() is the only way to derive
 * a changed instance. The companion ADAPTER sizes, writes, reads and redacts the message, and
 * calls itself for every element of batch_resp. Tags not in the schema are kept in unknownFields
 * and written back out unchanged.
 */
package com.evmevik.base.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

import java.io.IOException

import okio.ByteString

/**
 * Scalar fields marked OMIT_IDENTITY are left off the wire when they hold their default (0, empty
 * string or ByteString.EMPTY). Because of this, a decoded message cannot tell "absent" from "set
 * to default".
 */
class PbFFiPbResponse(
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val code: Int = 0,
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "netCode", schemaIndex = 1)
    val net_code: Int = 0,
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val message: String = "",
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "netMessage", schemaIndex = 3)
    val net_message: String = "",
    /**
     * 请求返回的数据
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.OMIT_IDENTITY, declaredName = "data", schemaIndex = 4)
    val data_: ByteString = ByteString.EMPTY,
    toast: Map<String, String> = emptyMap(),
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "msgCode", schemaIndex = 6)
    val msg_code: String = "",
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "msgLan", schemaIndex = 7)
    val msg_lan: String = "",
    batch_resp: List<PbFFiPbResponse> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFFiPbResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * toast and batch_resp arrive as plain constructor parameters and become fields only after
     * passing through immutableCopyOf. For this reason their WireField annotations sit on the body
     * fields instead of in the constructor.
     */
    @field:WireField(tag = 6, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 5)
    val toast: Map<String, String> = immutableCopyOf("toast", toast)

    /**
     * 批量结果
     */
    @field:WireField(tag = 10, adapter = "com.evmevik.base.main.proto.local.PbFFiPbResponse#ADAPTER", label = WireField.Label.REPEATED, jsonName = "batchResp", schemaIndex = 8)
    val batch_resp: List<PbFFiPbResponse> = immutableCopyOf("batch_resp", batch_resp)

    /**
     * Always throws, so callers must use copy() to get a modified instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in the comparison. Two messages with equal known fields but
     * different unread tags are therefore not equal. batch_resp is compared element by element
     * through this same method.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbFFiPbResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (net_code != other.net_code) return false
        if (message != other.message) return false
        if (net_message != other.net_message) return false
        if (data_ != other.data_) return false
        if (toast != other.toast) return false
        if (msg_code != other.msg_code) return false
        if (msg_lan != other.msg_lan) return false
        if (batch_resp != other.batch_resp) return false
        return true
    }

    /**
     * The result is cached in super.hashCode, with 0 meaning "not yet computed", so a hash that
     * really comes out as 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + net_code.hashCode()
            result = result * 37 + message.hashCode()
            result = result * 37 + net_message.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + toast.hashCode()
            result = result * 37 + msg_code.hashCode()
            result = result * 37 + msg_lan.hashCode()
            result = result * 37 + batch_resp.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * String fields go through sanitize. The two collections appear only when non-empty, while
     * every scalar field always appears.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "code=$code"
        result += "net_code=$net_code"
        result += "message=${sanitize(message)}"
        result += "net_message=${sanitize(net_message)}"
        result += "data_=$data_"
        if (toast.isNotEmpty()) {
            result += "toast=$toast"
        }
        result += "msg_code=${sanitize(msg_code)}"
        result += "msg_lan=${sanitize(msg_lan)}"
        if (batch_resp.isNotEmpty()) {
            result += "batch_resp=$batch_resp"
        }
        return result.joinToString(", ", prefix = "PbFFiPbResponse{", postfix = "}")
    }

    /**
     * Goes through the primary constructor, so toast and batch_resp are run through
     * immutableCopyOf again.
     */
    fun copy(
        code: Int = this.code,
        net_code: Int = this.net_code,
        message: String = this.message,
        net_message: String = this.net_message,
        data_: ByteString = this.data_,
        toast: Map<String, String> = this.toast,
        msg_code: String = this.msg_code,
        msg_lan: String = this.msg_lan,
        batch_resp: List<PbFFiPbResponse> = this.batch_resp,
        unknownFields: ByteString = this.unknownFields,
    ): PbFFiPbResponse = PbFFiPbResponse(code, net_code, message, net_message, data_,
            toast, msg_code, msg_lan, batch_resp, unknownFields)

    companion object {
        // The single adapter instance for this type; encodedSize, encode, decode and redact all
        // refer back to it for the nested batch_resp elements.
        @JvmField
        val ADAPTER: ProtoAdapter<PbFFiPbResponse> = object : ProtoAdapter<PbFFiPbResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            PbFFiPbResponse::class,
            "type.googleapis.com/flat.proto.PbFFiPbResponse",
            Syntax.PROTO_3,
            null,
            "pb_statistics.proto"
        ) {
            // Lazy so the string-to-string map adapter is created only on first use.
            private val toastAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            // Must skip exactly the same default values that encode skips, or the length prefixes
            // written for nested messages would not match their bytes. Worked case: only code = 5
            // set and no unknown fields gives 1 byte of tag key (field 1, varint) plus 1 byte of
            // value, so size 2.
            override fun encodedSize(value: PbFFiPbResponse): Int {
                var size = value.unknownFields.size
                if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                if (value.net_code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.net_code)
                if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
                if (value.net_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.net_message)
                if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.data_)
                // The map and repeated adapters count per entry, so an empty toast or batch_resp
                // adds nothing here and writes nothing in encode.
                size += toastAdapter.encodedSizeWithTag(6, value.toast)
                if (value.msg_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.msg_code)
                if (value.msg_lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.msg_lan)
                // Each batch_resp element is sized recursively through ADAPTER as its own
                // length-delimited field 10.
                size += ADAPTER.asRepeated().encodedSizeWithTag(10, value.batch_resp)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: PbFFiPbResponse) {
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
                if (value.net_code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.net_code)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
                if (value.net_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.net_message)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.data_)
                toastAdapter.encodeWithTag(writer, 6, value.toast)
                if (value.msg_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.msg_code)
                if (value.msg_lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.msg_lan)
                ADAPTER.asRepeated().encodeWithTag(writer, 10, value.batch_resp)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: PbFFiPbResponse) {
                writer.writeBytes(value.unknownFields)
                ADAPTER.asRepeated().encodeWithTag(writer, 10, value.batch_resp)
                if (value.msg_lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.msg_lan)
                if (value.msg_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.msg_code)
                toastAdapter.encodeWithTag(writer, 6, value.toast)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.data_)
                if (value.net_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.net_message)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
                if (value.net_code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.net_code)
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbFFiPbResponse {
                var code = 0
                var net_code = 0
                var message = ""
                var net_message = ""
                var data_ = ByteString.EMPTY
                val toast = mutableMapOf<String, String>()
                var msg_code = ""
                var msg_lan = ""
                val batch_resp = mutableListOf<PbFFiPbResponse>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> code = ProtoAdapter.INT32.decode(reader)
                        2 -> net_code = ProtoAdapter.INT32.decode(reader)
                        3 -> message = ProtoAdapter.STRING.decode(reader)
                        4 -> net_message = ProtoAdapter.STRING.decode(reader)
                        5 -> data_ = ProtoAdapter.BYTES.decode(reader)
                        6 -> toast.putAll(toastAdapter.decode(reader))
                        7 -> msg_code = ProtoAdapter.STRING.decode(reader)
                        8 -> msg_lan = ProtoAdapter.STRING.decode(reader)
                        10 -> batch_resp.add(PbFFiPbResponse.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbFFiPbResponse(
                    code = code,
                    net_code = net_code,
                    message = message,
                    net_message = net_message,
                    data_ = data_,
                    toast = toast,
                    msg_code = msg_code,
                    msg_lan = msg_lan,
                    batch_resp = batch_resp,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the nested responses are redacted (recursively) and the unknown bytes dropped.
            // The scalar, payload and map fields are carried over unchanged.
            override fun redact(value: PbFFiPbResponse): PbFFiPbResponse = value.copy(
                batch_resp = value.batch_resp.redactElements(ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
