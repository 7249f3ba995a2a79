/*
 * Defines a proto3 response holding two boolean flags, need_living on tag 1 and can_skip on tag 2,
 * which the companion ADAPTER reads and writes as varints. A flag is written only when it is true,
 * so a false flag and a missing flag both decode to false. Tags the adapter does not know are kept
 * in unknownFields, written back after the known fields, and counted in equals and hashCode.
 * Instances are immutable, and copy is the way to change a flag.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class NeedLivingRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "needLiving",
        schemaIndex = 0
    )
    val need_living: Boolean = false,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "canSkip",
        schemaIndex = 1
    )
    val can_skip: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NeedLivingRsp, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NeedLivingRsp) return false
        // Two responses with the same flags are still unequal if their preserved unknown bytes
        // differ.
        if (unknownFields != other.unknownFields) return false
        if (need_living != other.need_living) return false
        if (can_skip != other.can_skip) return false
        return true
    }

    override fun hashCode(): Int {
        // The Message base uses 0 to mean "not yet computed", so a hash that happens to be 0 is
        // simply recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The running hash is combined with a multiplier of 37, so the order of the fields
            // affects the result.
            result = result * 37 + need_living.hashCode()
            result = result * 37 + can_skip.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """need_living=$need_living"""
        result += """can_skip=$can_skip"""
        // Produces, for example, NeedLivingRsp{need_living=true, can_skip=false}; unknownFields
        // are left out.
        return result.joinToString(prefix = "NeedLivingRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        need_living: Boolean = this.need_living,
        can_skip: Boolean = this.can_skip,
        unknownFields: ByteString = this.unknownFields
    ): NeedLivingRsp = NeedLivingRsp(need_living, can_skip, unknownFields)


    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<NeedLivingRsp> = object : ProtoAdapter<NeedLivingRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            NeedLivingRsp::class,
            "type.googleapis.com/o2.net.NeedLivingRsp",
            Syntax.PROTO_3,
            null,
            "api/user_svc.proto"
        ) {
            // This must agree byte-for-byte with encode. Each true flag costs one tag byte and one
            // varint byte, so both flags true with no unknown bytes gives 4.
            override fun encodedSize(value: NeedLivingRsp): Int {
                var size = value.unknownFields.size
                if (value.need_living != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_living)
                if (value.can_skip != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.can_skip)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, value: NeedLivingRsp) {
                if (value.need_living != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_living)
                if (value.can_skip != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.can_skip)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these steps run in reverse
            // order. The result has the same byte layout as the forward encode: tag 1, then tag 2,
            // then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: NeedLivingRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.can_skip != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.can_skip)
                if (value.need_living != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_living)
            }

            override fun decode(reader: ProtoReader): NeedLivingRsp {
                var need_living: Boolean = false
                var can_skip: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, the last value read wins, because each
                        // read overwrites the local variable.
                        1 -> need_living = ProtoAdapter.BOOL.decode(reader)
                        2 -> can_skip = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Flags missing from the input keep their false defaults.
                return NeedLivingRsp(
                    need_living = need_living,
                    can_skip = can_skip,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; neither flag is marked for redaction, so both flags
            // survive.
            override fun redact(value: NeedLivingRsp): NeedLivingRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Builders are not supported, so this always throws AssertionError.
     */
    override fun newBuilder() :Nothing= throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
