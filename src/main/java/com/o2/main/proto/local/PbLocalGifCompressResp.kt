/*
 * Models the reply to a GIF compression request, holding an integer code, a message string and a
 * string-to-string params map. The companion ADAPTER turns it into protobuf bytes and back. code
 * and msg are skipped on the wire when 0 or "", while params is written as one tag-3 entry per map
 * pair. Decoding gathers those entries into one map and keeps any unknown tags for re-encoding.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * params is a plain constructor parameter rather than a property, so it is stored only through
 * immutableCopyOf in the class body.
 */
class PbLocalGifCompressResp(@WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
) val code: Int = 0, @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
) val msg: String = "", params: Map<String, String> = emptyMap(), unknownFields: ByteString = ByteString.EMPTY) :
        Message<PbLocalGifCompressResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * The annotation targets the backing field because params is declared in the body, not in the
     * constructor.
     */
    @field:WireField(
        tag = 3,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2
    )
    val params: Map<String, String> = immutableCopyOf("params", params)

    override fun newBuilder(): Nothing  = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalGifCompressResp) return false
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        // Map equality compares entries, so the order in which params was filled does not matter.
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + msg.hashCode()
            result = result * 37 + params.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """code=$code"""
        result += """msg=${sanitize(msg)}"""
        // Unlike code and msg, params is printed only when it is non-empty.
        if (params.isNotEmpty()) result += """params=$params"""
        return result.joinToString(prefix = "PbLocalGifCompressResp{", separator = ", ", postfix =
        "}")
    }

    /**
     * Passing this.params back through the constructor stores it again through immutableCopyOf.
     */
    fun copy(code: Int = this.code, msg: String = this.msg, params: Map<String, String> =
            this.params, unknownFields: ByteString = this.unknownFields): PbLocalGifCompressResp  =
            PbLocalGifCompressResp(code, msg, params, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalGifCompressResp> = object :
                ProtoAdapter<PbLocalGifCompressResp>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbLocalGifCompressResp::class, 
                "type.googleapis.com/o2.local.PbLocalGifCompressResp", 
                Syntax.PROTO_3, 
                null, 
                "pb_local_resp.proto"
                ) {
            // Created on first use and shared by encodedSize, both encoders and decode; keys and
            // values are both strings.
            private val params: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            override fun encodedSize(value: PbLocalGifCompressResp): Int {
                var size = value.unknownFields.size
                if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
                // No emptiness check is needed here, because an empty map adds no bytes and writes
                // nothing.
                size += params.encodedSizeWithTag(3, value.params)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: PbLocalGifCompressResp) {
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
                params.encodeWithTag(writer, 3, value.params)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: PbLocalGifCompressResp) {
                writer.writeBytes(value.unknownFields)
                // With the reverse writer the map goes in before msg and code, so the final bytes
                // read code, msg, params, then unknown fields.
                params.encodeWithTag(writer, 3, value.params)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbLocalGifCompressResp {
                var code = 0
                var msg = ""
                // Stays mutable while reading so that the entries from every tag-3 occurrence can
                // be merged into it.
                val params = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> code = ProtoAdapter.INT32.decode(reader)
                    2 -> msg = ProtoAdapter.STRING.decode(reader)
                    // Each tag-3 record decodes to a map with one entry, and putAll adds it; if a
                    // key repeats, the last value read wins.
                    3 -> params.putAll(this.params.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
                }
                return PbLocalGifCompressResp(
                        code = code,
                        msg = msg,
                        params = params,
                        unknownFields = unknownFields
                )
            }

            // As in the request, only unknownFields are cleared; code, msg and params are kept.
            override fun redact(value: PbLocalGifCompressResp): PbLocalGifCompressResp =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
