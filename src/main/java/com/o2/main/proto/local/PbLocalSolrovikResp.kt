/*
 * Defines a proto3 response message with one boolean, result, at tag 1, and the Wire adapter that
 * sizes, writes, reads and redacts it. The companion ADAPTER is handed to the Message base and
 * drives all serialization of an instance. False is the identity value, so it is left off the
 * wire, and an absent tag reads back as false. Unrecognised tags are kept in unknownFields and
 * re-emitted after the known field.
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
import okio.ByteString

class PbLocalSolrovikResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val result: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalSolrovikResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every call throws; use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalSolrovikResp) return false
        if (unknownFields != other.unknownFields) return false
        return result == other.result
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The local variable result shadows the field here, so this.result is needed to reach
            // the boolean.
            result = result * 37 + this.result.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """result=${this.result}"""
        return result.joinToString(prefix = "PbLocalSolrovikResp{", separator = ", ", postfix = "}")
    }

    fun copy(result: Boolean = this.result, unknownFields: ByteString = this.unknownFields):
            PbLocalSolrovikResp = PbLocalSolrovikResp(result, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalSolrovikResp> = object : ProtoAdapter<PbLocalSolrovikResp>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLocalSolrovikResp::class,
            "type.googleapis.com/o2.local.PbLocalSolrovikResp",
            Syntax.PROTO_3,
            null,
            "pb_local_resp.proto"
        ) {
            override fun encodedSize(value: PbLocalSolrovikResp): Int {
                var size = value.unknownFields.size
                // True adds 2 bytes, one tag byte and one varint byte; false adds nothing, which
                // keeps the size equal to what encode writes.
                if (value.result) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.result)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLocalSolrovikResp) {
                if (value.result) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.result)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer emits back to front, so the call order mirrors the forward encode
            // to produce identical bytes.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalSolrovikResp) {
                writer.writeBytes(value.unknownFields)
                if (value.result) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): PbLocalSolrovikResp {
                var result = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 overwrites earlier values, so the last one wins.
                        1 -> result = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalSolrovikResp(result, unknownFields)
            }

            // Only the unknown bytes are cleared; result survives redaction.
            override fun redact(value: PbLocalSolrovikResp): PbLocalSolrovikResp = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
