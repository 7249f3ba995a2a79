/*
 * Holds a single string msg as an immutable proto3 response message and converts it to and from
 * protobuf bytes, and it also offers a mutable Builder. newBuilder copies msg and the unknown
 * bytes into a fresh Builder. The Builder's setter returns the builder for chaining, and build
 * creates a new message, so existing instances are never changed. The companion ADAPTER skips an
 * empty msg when encoding and keeps tags other than 1 as raw unknown bytes when decoding.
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

class PbLocalTestChannelResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val msg: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalTestChannelResp, PbLocalTestChannelResp.Builder>(ADAPTER, unknownFields) {
    /**
     * The builder starts from this message's values, so building it without changes yields a
     * message equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.msg = msg
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalTestChannelResp) return false
        // Unknown bytes take part in equality, so a decoded response carrying extra tags is not
        // equal to one built with only the same msg.
        if (unknownFields != other.unknownFields) return false
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not computed, so a real hash
        // of 0 is recomputed each time.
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
        return result.joinToString(prefix = "PbLocalTestChannelResp{", separator = ", ", postfix = "}")
    }

    fun copy(msg: String = this.msg, unknownFields: ByteString = this.unknownFields):
            PbLocalTestChannelResp = PbLocalTestChannelResp(msg, unknownFields)

    /**
     * The Builder is the mutable counterpart for stepwise construction, and each build call makes
     * a separate message from its current state.
     */
    public class Builder : Message.Builder<PbLocalTestChannelResp, Builder>() {
        @JvmField
        public var msg: String = ""

        // Returns the builder itself so calls can be chained, as in Builder().msg("ok").build().
        public fun msg(msg: String): Builder {
            this.msg = msg
            return this
        }

        // buildUnknownFields returns the bytes collected through addUnknownFields, such as those
        // copied in by newBuilder.
        override fun build(): PbLocalTestChannelResp = PbLocalTestChannelResp(
            msg = msg,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalTestChannelResp> = object : ProtoAdapter<PbLocalTestChannelResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalTestChannelResp::class, 
            "type.googleapis.com/o2.local.PbLocalTestChannelResp", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_resp.proto"
        ) {
            // Example: msg = "ok" adds 1 key byte, 1 length byte and 2 text bytes, 4 bytes in all,
            // on top of the unknown bytes.
            override fun encodedSize(value: PbLocalTestChannelResp): Int {
                var size = value.unknownFields.size
                if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLocalTestChannelResp) {
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg)
                writer.writeBytes(value.unknownFields)
            }

            // This runs backward because the writer prepends, so the unknown bytes come first here
            // and end up last in the output.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalTestChannelResp) {
                writer.writeBytes(value.unknownFields)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg)
            }

            override fun decode(reader: ProtoReader): PbLocalTestChannelResp {
                var msg: String = ""
                // Only tag 1 is read as msg. Every other tag goes through readUnknownField, and
                // its bytes become the returned unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> msg = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalTestChannelResp(
                    msg = msg,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so msg survives and only the unknown bytes are
            // cleared.
            override fun redact(value: PbLocalTestChannelResp): PbLocalTestChannelResp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
