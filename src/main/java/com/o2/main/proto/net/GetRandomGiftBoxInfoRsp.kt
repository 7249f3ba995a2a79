/*
 * Holds a response with two optional nested messages, box_info under tag 1 and reply_info under
 * tag 2, and converts it to and from protobuf wire format through the companion ADAPTER. Each
 * nested message is sized, written, read and redacted by its own ADAPTER. Null means absent: a
 * null field is skipped on encode and stays null after decoding a message that lacks its tag.
 * Unrecognized tags are carried in unknownFields and rewritten after the known fields, so they
 * survive a round trip.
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
class GetRandomGiftBoxInfoRsp(
    box_info: PbImFriendMagicBoxNotice? = null,
    reply_info: PbFriendReplyNotice? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomGiftBoxInfoRsp, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbImFriendMagicBoxNotice#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "boxInfo",
        schemaIndex = 0
    )
    /**
     * Null is the default. A present but empty message still encodes as a key byte plus a zero
     * length, two bytes in all, and decodes back as non-null, so empty and absent stay distinct.
     */
    val box_info: PbImFriendMagicBoxNotice? = box_info

    @WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbFriendReplyNotice#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "replyInfo",
        schemaIndex = 1
    )
    /**
     * This field is independent of box_info, so either, both or neither may be set.
     */
    val reply_info: PbFriendReplyNotice? = reply_info

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRandomGiftBoxInfoRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (box_info != other.box_info) return false
        // Nested messages are compared with their own equals, and unknownFields counts toward
        // equality as well.
        if (reply_info != other.reply_info) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null field contributes 0 before the next multiply by 37, so the field's position
            // still affects the combined hash.
            result = result * 37 + (box_info?.hashCode() ?: 0)
            result = result * 37 + (reply_info?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (box_info != null) result += """box_info=$box_info"""
        if (reply_info != null) result += """reply_info=$reply_info"""
        // Null fields are omitted, so a response with neither field set prints as
        // GetRandomGiftBoxInfoRsp{}.
        return result.joinToString(prefix = "GetRandomGiftBoxInfoRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        box_info: PbImFriendMagicBoxNotice? = this.box_info,
        reply_info: PbFriendReplyNotice? = this.reply_info,
        unknownFields: ByteString = this.unknownFields
    ): GetRandomGiftBoxInfoRsp = GetRandomGiftBoxInfoRsp(box_info, reply_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRandomGiftBoxInfoRsp> = object : ProtoAdapter<GetRandomGiftBoxInfoRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRandomGiftBoxInfoRsp::class, 
            "type.googleapis.com/o2.net.GetRandomGiftBoxInfoRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/friend_random_gift_box.proto"
        ) {
            override fun encodedSize(value: GetRandomGiftBoxInfoRsp): Int {
                var size = value.unknownFields.size
                if (value.box_info != null) size += PbImFriendMagicBoxNotice.ADAPTER.encodedSizeWithTag(1, value.box_info)
                if (value.reply_info != null) size += PbFriendReplyNotice.ADAPTER.encodedSizeWithTag(2, value.reply_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRandomGiftBoxInfoRsp) {
                if (value.box_info != null) PbImFriendMagicBoxNotice.ADAPTER.encodeWithTag(writer, 1, value.box_info)
                if (value.reply_info != null) PbFriendReplyNotice.ADAPTER.encodeWithTag(writer, 2, value.reply_info)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetRandomGiftBoxInfoRsp) {
                writer.writeBytes(value.unknownFields)
                // Reverse writing emits the fields in descending tag order. The finished buffer
                // therefore reads tag 1, then tag 2, then the unknown bytes, the same as the
                // forward encode.
                if (value.reply_info != null) PbFriendReplyNotice.ADAPTER.encodeWithTag(writer, 2, value.reply_info)
                if (value.box_info != null) PbImFriendMagicBoxNotice.ADAPTER.encodeWithTag(writer, 1, value.box_info)
            }

            override fun decode(reader: ProtoReader): GetRandomGiftBoxInfoRsp {
                var box_info: PbImFriendMagicBoxNotice? = null
                var reply_info: PbFriendReplyNotice? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> box_info = PbImFriendMagicBoxNotice.ADAPTER.decode(reader)
                        // A repeated tag replaces the earlier value instead of merging into it.
                        2 -> reply_info = PbFriendReplyNotice.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRandomGiftBoxInfoRsp(
                    box_info = box_info,
                    reply_info = reply_info,
                    unknownFields = unknownFields
                )
            }

            // Each present nested message is redacted by its own adapter, null fields stay null,
            // and the unknown bytes are dropped.
            override fun redact(value: GetRandomGiftBoxInfoRsp): GetRandomGiftBoxInfoRsp = value.copy(
                box_info = value.box_info?.let(PbImFriendMagicBoxNotice.ADAPTER::redact),
                reply_info = value.reply_info?.let(PbFriendReplyNotice.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
