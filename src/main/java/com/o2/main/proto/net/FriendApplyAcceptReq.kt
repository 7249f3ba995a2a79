/*
 * Defines a proto3 message with a single int64 field, fuid, and an ADAPTER that encodes and
 * decodes it. fuid is written only when it is nonzero, so a request carrying 0 encodes the same as
 * one with the field missing, and both decode to 0. Unrecognised tags are kept in unknownFields,
 * counted in equals and hashCode, and written back after fuid.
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

class FriendApplyAcceptReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val fuid: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyAcceptReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so use copy to derive a changed request.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields): FriendApplyAcceptReq = FriendApplyAcceptReq(fuid, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FriendApplyAcceptReq) return false
        if (unknownFields != other.unknownFields) return false
        if (fuid != other.fuid) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 stands for not yet computed.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fuid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """fuid=$fuid"""
        return result.joinToString(prefix = "FriendApplyAcceptReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FriendApplyAcceptReq> = object : ProtoAdapter<FriendApplyAcceptReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            FriendApplyAcceptReq::class, 
            "type.googleapis.com/o2.net.vipsvc.FriendApplyAcceptReq", 
            Syntax.PROTO_3, 
            null, 
            "api/vip_svc.proto"
        ) {
            // The size is one key byte for tag 1 plus the varint length of fuid. For example, fuid
            // 1 takes 2 bytes and fuid 300 takes 3, while a negative fuid is a 10-byte varint and
            // therefore takes 11. The same nonzero check as in encode keeps this total equal to
            // the bytes actually written.
            override fun encodedSize(`value`: FriendApplyAcceptReq): Int {
                var size = value.unknownFields.size
                if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: FriendApplyAcceptReq) {
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
                writer.writeBytes(value.unknownFields)
            }

            // With the reverse writer the unknown bytes are written first, so that they come after
            // fuid in the finished output, just as the forward encode orders them.
            override fun encode(writer: ReverseProtoWriter, `value`: FriendApplyAcceptReq) {
                writer.writeBytes(value.unknownFields)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
            }

            override fun decode(reader: ProtoReader): FriendApplyAcceptReq {
                var fuid: Long = 0L
                // Unknown tags are collected by forEachTag and returned as its result. If tag 1
                // appears more than once, the last value read is the one kept.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fuid = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FriendApplyAcceptReq(
                    fuid = fuid,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed, and fuid is kept as it is.
            override fun redact(`value`: FriendApplyAcceptReq): FriendApplyAcceptReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
