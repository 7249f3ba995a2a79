/*
 * Holds a single string msg as an immutable proto3 request message and converts it to and from
 * protobuf bytes. The companion ADAPTER handles sizing, encoding and decoding. An empty msg is
 * never written, and tags other than 1 are kept as raw bytes in unknownFields. equals, hashCode
 * and copy include those bytes, but toString omits them. newBuilder cannot be used to make
 * instances, so changes go through copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbLocalTestChannelReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val msg: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalTestChannelReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws AssertionError, so use copy to derive a changed request.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalTestChannelReq) return false
        // Differing preserved unknown bytes make two requests unequal even when msg matches.
        if (unknownFields != other.unknownFields) return false
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 is treated as not yet computed, so a real hash of 0 is worked out
        // again on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + msg.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """msg=${sanitize(msg)}"""
        return result.joinToString(prefix = "PbLocalTestChannelReq{", separator = ", ", postfix = "}")
    }

    fun copy(msg: String = this.msg, unknownFields: ByteString = this.unknownFields):
            PbLocalTestChannelReq = PbLocalTestChannelReq(msg, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // The adapter is tied to pb_local_req.proto and the given type URL; the null argument
        // means the message has no identity value to omit.
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalTestChannelReq> = object : ProtoAdapter<PbLocalTestChannelReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalTestChannelReq::class, 
            "type.googleapis.com/o2.local.PbLocalTestChannelReq", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_req.proto"
        ) {
            // Example: msg = "hi" costs 1 key byte, 1 length byte and 2 bytes of text, 4 bytes in
            // total, plus any unknown bytes; an empty msg adds nothing.
            override fun encodedSize(value: PbLocalTestChannelReq): Int {
                var size = value.unknownFields.size
                if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLocalTestChannelReq) {
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills from back to front, so the unknown bytes are written first in
            // order to land after field 1 in the output.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalTestChannelReq) {
                writer.writeBytes(value.unknownFields)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg)
            }

            override fun decode(reader: ProtoReader): PbLocalTestChannelReq {
                var msg: String = ""
                // Reading stops at the end of the message. A repeated tag 1 leaves the last msg
                // read, and a missing one leaves the empty string.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> msg = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalTestChannelReq(
                    msg = msg,
                    unknownFields = unknownFields
                )
            }

            // msg carries no redaction mark, so it is kept and only the unknown bytes are cleared.
            override fun redact(value: PbLocalTestChannelReq): PbLocalTestChannelReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
