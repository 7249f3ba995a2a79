/*
 * Models a BindReserveRingRsp reply with no declared fields, so everything it carries sits in
 * unknownFields. Its companion ADAPTER, given to the Message base, decodes by skipping each tag
 * into that buffer and encodes by writing the buffer back verbatim. This lets bytes the schema
 * does not name survive a round trip. The proto source recorded for it is api/single_svc.proto,
 * shared with BindReserveRingReq.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class BindReserveRingRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BindReserveRingRsp, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BindReserveRingRsp> = object : ProtoAdapter<BindReserveRingRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            BindReserveRingRsp::class, 
            "type.googleapis.com/o2.net.BindReserveRingRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/single_svc.proto"
        ) {
            // Nothing but the kept unknown bytes contributes, so a default reply measures zero.
            override fun encodedSize(value: BindReserveRingRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: BindReserveRingRsp) {
                writer.writeBytes(value.unknownFields)
            }

            // With a single block to write, the reverse writer needs no reordering and produces
            // the same bytes as the forward one.
            override fun encode(writer: ReverseProtoWriter, value: BindReserveRingRsp) {
                writer.writeBytes(value.unknownFields)
            }

            // No tag is recognized, so readUnknownField captures each one and forEachTag returns
            // the collected bytes when input ends.
            override fun decode(reader: ProtoReader): BindReserveRingRsp {
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BindReserveRingRsp(
                    unknownFields = unknownFields
                )
            }

            // Clearing unknownFields leaves nothing, so every redacted reply equals
            // BindReserveRingRsp().
            override fun redact(value: BindReserveRingRsp): BindReserveRingRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    public fun copy(unknownFields: ByteString = this.unknownFields): BindReserveRingRsp =
        BindReserveRingRsp(unknownFields)

    /**
     * Replies compare equal only when their unknown bytes are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BindReserveRingRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Not cached; derived afresh from unknownFields on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The fixed text hides unknown bytes, so unequal replies can print alike.
     */
    override fun toString(): String = "BindReserveRingRsp{}"

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
