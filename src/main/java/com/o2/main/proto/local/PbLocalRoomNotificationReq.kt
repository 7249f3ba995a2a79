/*
 * Carries a notification request made of an integer kind code, a title and a room identifier, and
 * turns it into protobuf wire bytes and back through the companion ADAPTER. Sizing, the two encode
 * paths and decode all treat 0 and the empty string as proto3 defaults that are left off the wire,
 * so an absent field decodes to 0 or an empty string and never to null. Decoding collects fields
 * in a single pass over the tags, saving any unrecognised tag as raw bytes that later encodes
 * reproduce. Instances are immutable; changed values are made with copy.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

public class PbLocalRoomNotificationReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val type: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val title: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    public val roomId: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalRoomNotificationReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalRoomNotificationReq) return false
        // Unknown bytes are compared first, then each field in tag order; all must match for
        // equality.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (roomId != other.roomId) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = hashCode
        // Fields are folded in with multiplier 37 starting from the unknown bytes' hash; the
        // result is stored so later calls skip the work unless it came out as zero.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + roomId.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        // Both string fields pass through sanitize before being joined into the brace-wrapped
        // text.
        result += """title=${sanitize(title)}"""
        result += """roomId=${sanitize(roomId)}"""
        return result.joinToString(prefix = "PbLocalRoomNotificationReq{", separator = ", ",
                postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including its unknown bytes.
     */
    public fun copy(
        type: Int = this.type,
        title: String = this.title,
        roomId: String = this.roomId,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalRoomNotificationReq = PbLocalRoomNotificationReq(type, title, roomId, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PbLocalRoomNotificationReq> = object :
            ProtoAdapter<PbLocalRoomNotificationReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalRoomNotificationReq::class, 
            "type.googleapis.com/o2.local.PbLocalRoomNotificationReq", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_req.proto"
        ) {
            public override fun encodedSize(value: PbLocalRoomNotificationReq): Int {
                var size = value.unknownFields.size
                if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                // Strings are sized in UTF-8: a title "Hi" costs one key byte, one length byte and
                // 2 data bytes, 4 in all, while each non-ASCII character adds two to four bytes.
                if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.title)
                if (value.roomId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.roomId)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: PbLocalRoomNotificationReq): Unit {
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
                if (value.roomId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.roomId)
                writer.writeBytes(value.unknownFields)
            }

            // Fields go in highest tag first because the reverse writer prepends, which yields
            // tags 1, 2, 3 then the unknown bytes in the output, the same as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: PbLocalRoomNotificationReq): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.roomId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.roomId)
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
            }

            public override fun decode(reader: ProtoReader): PbLocalRoomNotificationReq {
                var type: Int = 0
                var title: String = ""
                var roomId: String = ""
                // Each string is decoded as UTF-8; a repeated tag overwrites the earlier value,
                // and tags other than 1 to 3 land in unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> type = ProtoAdapter.INT32.decode(reader)
                        2 -> title = ProtoAdapter.STRING.decode(reader)
                        3 -> roomId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalRoomNotificationReq(
                    type = type,
                    title = title,
                    roomId = roomId,
                    unknownFields = unknownFields
                )
            }

            // Strips only the unknown bytes; title and roomId are left in place since no field
            // carries a redaction mark.
            public override fun redact(value: PbLocalRoomNotificationReq): PbLocalRoomNotificationReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
