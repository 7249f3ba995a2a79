/*
 * Models a request that carries a single 64-bit fuid and converts it to and from protobuf bytes
 * through the companion ADAPTER. Encoding writes tag 1 only when fuid is non-zero and then appends
 * any unknown fields kept from decoding. Decoding collects those same bytes, so a
 * decode-then-encode round trip preserves them. Instances are immutable, changes go through copy,
 * and equality and hashing cover both fuid and the unknown bytes.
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

class FriendApplyReq(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val fuid: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * This throws AssertionError on every call, so instances come only from the constructor or
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FriendApplyReq) return false
        if (unknownFields != other.unknownFields) return false
        return fuid == other.fuid
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose
        // hash really is 0 gets recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode() * 37 + fuid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString() : String {
        val result = mutableListOf<String>()
        result += """fuid=$fuid"""
        return result.joinToString(", ", "FriendApplyReq{", "}")
    }

    fun copy(fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields): FriendApplyReq =
        FriendApplyReq(fuid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER : ProtoAdapter<FriendApplyReq> = object : ProtoAdapter<FriendApplyReq>(
            FieldEncoding.LENGTH_DELIMITED,
            FriendApplyReq::class,
            "type.googleapis.com/o2.net.vipsvc.FriendApplyReq",
            Syntax.PROTO_3,
            null,
            "api/vip_svc.proto"
        ) {
            override fun encodedSize(value: FriendApplyReq): Int {
                var size = value.unknownFields.size
                // The proto3 default 0 adds nothing to the size. For fuid = 1 this adds 2 bytes,
                // one tag byte and one varint byte, while a negative fuid takes a 10-byte varint
                // plus the tag.
                if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FriendApplyReq) {
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so writing the unknown bytes before tag 1
            // gives the same byte order as the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: FriendApplyReq) {
                writer.writeBytes(value.unknownFields)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
            }

            override fun decode(reader: ProtoReader): FriendApplyReq {
                var fuid = 0L
                // A repeated tag 1 overwrites fuid, so the last one wins, and a missing tag leaves
                // fuid at 0.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fuid = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FriendApplyReq(
                    fuid = fuid,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: FriendApplyReq): FriendApplyReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
