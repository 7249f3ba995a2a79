/*
 * Holds a request carrying a single 64-bit integer, fuid, and converts it to and from protobuf
 * wire format through the companion ADAPTER. Under proto3 rules a fuid of 0 is never written, and
 * decoding a message without tag 1 yields 0, so an explicit 0 and an absent field cannot be told
 * apart. Unrecognized tags are kept in unknownFields and written back out after the known field.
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

/**
 * 惊喜盲盒-获取礼盒信息
 */
class GetRandomGiftBoxInfoReq(
    fuid: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomGiftBoxInfoReq, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    /**
     * OMIT_IDENTITY marks 0 as the default value that encoding skips.
     */
    val fuid: Long = fuid

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRandomGiftBoxInfoReq) return false
        if (unknownFields != other.unknownFields) return false
        if (fuid != other.fuid) return false
        return true
    }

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
        // Unlike the optional fields in the other messages, fuid is always printed, so a default
        // request shows as GetRandomGiftBoxInfoReq{fuid=0}.
        result += """fuid=$fuid"""
        return result.joinToString(prefix = "GetRandomGiftBoxInfoReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        fuid: Long = this.fuid,
        unknownFields: ByteString = this.unknownFields
    ): GetRandomGiftBoxInfoReq = GetRandomGiftBoxInfoReq(fuid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRandomGiftBoxInfoReq> = object : ProtoAdapter<GetRandomGiftBoxInfoReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRandomGiftBoxInfoReq::class, 
            "type.googleapis.com/o2.net.GetRandomGiftBoxInfoReq", 
            Syntax.PROTO_3, 
            null, 
            "api/friend_random_gift_box.proto"
        ) {
            override fun encodedSize(value: GetRandomGiftBoxInfoReq): Int {
                var size = value.unknownFields.size
                // The size is one key byte plus the varint length of the value. For example, fuid
                // 300 gives 1 + 2 = 3 bytes, while any negative value uses the full 10 varint
                // bytes, giving 11.
                if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRandomGiftBoxInfoReq) {
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetRandomGiftBoxInfoReq) {
                writer.writeBytes(value.unknownFields)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
            }

            override fun decode(reader: ProtoReader): GetRandomGiftBoxInfoReq {
                var fuid: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the last value read wins.
                        1 -> fuid = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRandomGiftBoxInfoReq(
                    fuid = fuid,
                    unknownFields = unknownFields
                )
            }

            // fuid is kept unchanged; only the unknown bytes are cleared.
            override fun redact(value: GetRandomGiftBoxInfoReq): GetRandomGiftBoxInfoReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
