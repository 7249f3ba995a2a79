/*
 * Holds a proto3 response with a double mb and an int32 level, plus the Wire ProtoAdapter that
 * sizes, writes and reads it. Encoding skips any field that holds its default (0.0 or 0). Decoding
 * starts both fields at those defaults, so absent tags come back as 0.0 and 0. Tags the adapter
 * does not know are kept as unknownFields, written back after the known fields, and counted in
 * equals and hashCode.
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

/**
 * Both fields use OMIT_IDENTITY, so a value equal to the type's default never goes on the wire.
 */
class PbLocalMemoryResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val mb: Double = 0.0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val level: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalMemoryResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * This type's builder type is Nothing, so this always throws; build new values with the
     * constructor or copy instead.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalMemoryResp) return false
        if (unknownFields != other.unknownFields) return false
        if (mb != other.mb) return false
        if (level != other.level) return false
        return true
    }

    public override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose
        // hash works out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + mb.hashCode()
            result = result * 37 + level.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """mb=$mb"""
        result += """level=$level"""
        // Prints, for example, PbLocalMemoryResp{mb=1.5, level=2}; unknownFields are left out.
        return result.joinToString(prefix = "PbLocalMemoryResp{", separator = ", ", postfix = "}")
    }

    /**
     * Arguments left unset keep this message's values, including its unknownFields.
     */
    public fun copy(
        mb: Double = this.mb,
        level: Int = this.level,
        unknownFields: ByteString = this.unknownFields,
    ): PbLocalMemoryResp = PbLocalMemoryResp(mb, level, unknownFields)

    public companion object {
        // One adapter is shared by every instance and handed to Message in the constructor; the
        // type URL and proto file name only label the schema.
        @JvmField
        public val ADAPTER: ProtoAdapter<PbLocalMemoryResp> = object :
            ProtoAdapter<PbLocalMemoryResp>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbLocalMemoryResp::class, 
                "type.googleapis.com/o2.local.PbLocalMemoryResp", 
                Syntax.PROTO_3, 
                null, 
                "pb_local_resp.proto"
            ) {
            public override fun encodedSize(`value`: PbLocalMemoryResp): Int {
                var size = value.unknownFields.size
                // This must skip exactly the fields that encode skips. Example: mb=1.5 and level=2
                // give 9 bytes (1 key + 8) plus 2 bytes (1 key + 1 varint) = 11, plus the unknown
                // bytes; a negative level takes 11 bytes on its own. equals boxes mb, so -0.0 does
                // not match 0.0 and is written.
                if (!value.mb.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.mb)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
                    value.level)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: PbLocalMemoryResp): Unit {
                // Fields are written in tag order 1 then 2, then the saved unknown bytes.
                if (!value.mb.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.mb)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: PbLocalMemoryResp):
                    Unit {
                // ReverseProtoWriter fills its output from the end, so the steps run in the
                // opposite order to give the same bytes as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (!value.mb.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.mb)
            }

            public override fun decode(reader: ProtoReader): PbLocalMemoryResp {
                var mb: Double = 0.0
                var level: Int = 0
                // forEachTag reads until the message ends and returns whatever readUnknownField
                // collected; a tag that repeats keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> mb = ProtoAdapter.DOUBLE.decode(reader)
                        2 -> level = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalMemoryResp(
                    mb = mb,
                    level = level,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the known field values are kept.
            public override fun redact(`value`: PbLocalMemoryResp): PbLocalMemoryResp =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }

        private const val serialVersionUID: Long = 0L
    }
}
