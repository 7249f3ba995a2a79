/*
 * Defines an immutable proto3 request message with one enum field, type, at tag 1, and the Wire
 * adapter that sizes, writes, reads and redacts it. The companion ADAPTER is passed to the Message
 * base, so serializing an instance goes through encodedSize and encode below, while decode builds
 * a new instance from a ProtoReader. The zero value IS_VIRTUAL_EMULATOR is never written or
 * counted, and a missing tag decodes back to it. Unrecognised tags are kept in unknownFields and
 * written out again after the known field.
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

class PbLocalSolrovikReq(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.local.PbLocalSolrovikType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val type: PbLocalSolrovikType = PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalSolrovikReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this message, so every call throws; derive changed messages with copy
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalSolrovikReq) return false
        // Two messages with the same type but different retained unknown bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // The cached hash lives in the Message base, and 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Enum hashCode is identity-based on the JVM, so this value can differ between runs
            // and should not be persisted.
            result = result * 37 + type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        return result.joinToString(prefix = "PbLocalSolrovikReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        type: PbLocalSolrovikType = this.type,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalSolrovikReq = PbLocalSolrovikReq(type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalSolrovikReq> = object : ProtoAdapter<PbLocalSolrovikReq>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLocalSolrovikReq::class,
            "type.googleapis.com/o2.local.PbLocalSolrovikReq",
            Syntax.PROTO_3,
            null,
            "pb_local_req.proto"
        ) {
            override fun encodedSize(value: PbLocalSolrovikReq): Int {
                var size = value.unknownFields.size
                // The size must equal what encode writes: the default adds nothing, and IS_ROOT
                // adds one tag byte plus one varint byte, 2 bytes in all.
                if (value.type != PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR) size +=
                    PbLocalSolrovikType.ADAPTER.encodedSizeWithTag(1, value.type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLocalSolrovikReq) {
                if (value.type != PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR) PbLocalSolrovikType.ADAPTER.encodeWithTag(
                        writer, 1, value.type)
                // Unknown bytes go after the known field, matching the order used in the size sum.
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end backwards, so the steps are
            // mirrored here to give the same byte order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalSolrovikReq) {
                writer.writeBytes(value.unknownFields)
                if (value.type != PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR) PbLocalSolrovikType.ADAPTER.encodeWithTag(
                        writer, 1, value.type)
            }

            override fun decode(reader: ProtoReader): PbLocalSolrovikReq {
                // Starting at the default means an absent tag 1 yields IS_VIRTUAL_EMULATOR.
                var type = PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the last readable value wins.
                        1 -> try {
                            type = PbLocalSolrovikType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            // A number with no matching constant, such as 7, is not an error: it
                            // is kept as an unknown varint under tag 1, type keeps its prior
                            // value, and re-encoding writes the 7 back out from unknownFields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalSolrovikReq(type, unknownFields)
            }

            // Redaction only clears the unknown bytes; type is kept as it is.
            override fun redact(value: PbLocalSolrovikReq): PbLocalSolrovikReq = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
