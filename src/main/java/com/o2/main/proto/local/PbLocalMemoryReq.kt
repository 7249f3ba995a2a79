/*
 * Holds a proto3 request with two int32 fields, type and level, plus any unknown bytes kept from
 * decoding. The companion ADAPTER encodes each field only when it is nonzero and decodes missing
 * fields as 0. There is no usable builder, so changes are made with copy.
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
 * The Nothing builder type means this message cannot be edited through a Builder.
 */
class PbLocalMemoryReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val type: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val level: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalMemoryReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Any argument left out keeps the current value, so copy(level = 2) changes only level and
     * keeps type and the unknown bytes.
     */
    fun copy(
        type: Int = this.type,
        level: Int = this.level,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalMemoryReq = PbLocalMemoryReq(type, level, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalMemoryReq) return false
        // Preserved unknown bytes take part in equality, so messages with the same type and level
        // can still be unequal.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (level != other.level) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 triggers recomputation, so a hash that truly equals 0 is rebuilt on
        // each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + level.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        // Both fields always print, even when they are 0, for example PbLocalMemoryReq{type=0,
        // level=0}.
        result += """level=$level"""
        return result.joinToString(prefix = "PbLocalMemoryReq{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers cannot see this method, and any call to it throws AssertionError; copy is the
     * way to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalMemoryReq> = object : ProtoAdapter<PbLocalMemoryReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalMemoryReq::class, 
            "type.googleapis.com/o2.local.PbLocalMemoryReq", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_req.proto"
        ) {
            // Worked example: type=3 and level=0 gives a 1-byte tag plus a 1-byte varint, so 2
            // bytes plus the unknown bytes; a negative int32 takes a 10-byte varint, so type=-1
            // gives 11 bytes.
            override fun encodedSize(value: PbLocalMemoryReq): Int {
                var size = value.unknownFields.size
                if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLocalMemoryReq) {
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the output from the end, so unknown bytes come first here,
            // then level, then type; this gives the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalMemoryReq) {
                writer.writeBytes(value.unknownFields)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
            }

            // If a tag repeats in the input, the later value overwrites the earlier one.
            override fun decode(reader: ProtoReader): PbLocalMemoryReq {
                var type: Int = 0
                var level: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> type = ProtoAdapter.INT32.decode(reader)
                        2 -> level = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalMemoryReq(
                    type = type,
                    level = level,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; type and level are not treated as sensitive and
            // stay unchanged.
            override fun redact(value: PbLocalMemoryReq): PbLocalMemoryReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
