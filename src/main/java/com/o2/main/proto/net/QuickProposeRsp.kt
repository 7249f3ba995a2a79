/*
 * Represents a proto3 message with no declared fields, so its only content is whatever unknown
 * tags a peer sent. The ADAPTER stores every incoming tag as raw bytes and writes those bytes back
 * unchanged, so equality, hashing and size depend on them alone.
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

class QuickProposeRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<QuickProposeRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so use copy to change the preserved bytes.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QuickProposeRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The value is cached in the base class field, and a computed 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Unknown fields are never printed, so every instance reads QuickProposeRsp{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "QuickProposeRsp{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): QuickProposeRsp = QuickProposeRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<QuickProposeRsp> = object : ProtoAdapter<QuickProposeRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            QuickProposeRsp::class, 
            "type.googleapis.com/o2.net.QuickProposeRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/cp_svc.proto"
        ) {
            // The size equals the unknown byte count, so a message decoded from empty input
            // encodes to zero bytes.
            override fun encodedSize(value: QuickProposeRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: QuickProposeRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: QuickProposeRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): QuickProposeRsp {
                // Passing readUnknownField for every tag keeps all input bytes, and no tag is
                // rejected.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return QuickProposeRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction empties the only content, so the result equals a fresh QuickProposeRsp().
            override fun redact(value: QuickProposeRsp): QuickProposeRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
