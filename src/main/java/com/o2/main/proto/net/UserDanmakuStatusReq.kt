/*
 * Represents a request message with no declared fields. It exists only to carry whatever bytes
 * arrive, held in unknownFields. Its ADAPTER sizes, writes and decodes nothing but those bytes, so
 * an instance built with defaults encodes to zero bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class UserDanmakuStatusReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserDanmakuStatusReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): UserDanmakuStatusReq =
        UserDanmakuStatusReq(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserDanmakuStatusReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the messages that have fields, this hash is not cached; it is recomputed from
     * unknownFields on every call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is never filled, so every instance prints as UserDanmakuStatusReq{}.
        return result.joinToString(prefix = "UserDanmakuStatusReq{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UserDanmakuStatusReq> = object :
            ProtoAdapter<UserDanmakuStatusReq>(
                FieldEncoding.LENGTH_DELIMITED, 
                UserDanmakuStatusReq::class, 
                "type.googleapis.com/o2.net.UserDanmakuStatusReq", 
                Syntax.PROTO_3, 
                null, 
                "api/room_danmaku.proto"
            ) {
            override fun encodedSize(value: UserDanmakuStatusReq): Int {
                var size = value.unknownFields.size
                // The size is exactly the retained unknown byte count, so it is 0 for a default
                // instance.
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserDanmakuStatusReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: UserDanmakuStatusReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UserDanmakuStatusReq {
                // Every tag is treated as unknown, so any bytes received are kept whole and
                // written back by either encode.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return UserDanmakuStatusReq(
                    unknownFields = unknownFields
                )
            }

            // Redaction clears the only stored data, so the result equals UserDanmakuStatusReq().
            override fun redact(value: UserDanmakuStatusReq): UserDanmakuStatusReq =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }
    }
}
