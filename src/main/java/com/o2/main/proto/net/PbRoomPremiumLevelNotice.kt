/*
 * Carries a room id and an Int level as a proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. roomId is declared first but uses tag 4, while level uses
 * tag 1. Both encode methods put roomId before level, and decode accepts the two in any order.
 * Default values ("" and 0) are not written, and unrecognised tags are kept in unknownFields and
 * written back.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * schemaIndex follows declaration order, not tag order. Changing a tag here also means changing it
 * in encodedSize, both encode methods and decode.
 */
class PbRoomPremiumLevelNotice(
    @field:WireField(
        tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val roomId: String = "",
    @field:WireField(
        tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val level: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomPremiumLevelNotice, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws AssertionError, so a changed value has to come from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    fun copy(
        roomId: String = this.roomId,
        level: Int = this.level,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomPremiumLevelNotice = PbRoomPremiumLevelNotice(
        roomId = roomId,
        level = level,
        unknownFields = unknownFields
    )

    /**
     * Two values are equal only when unknownFields, roomId and level all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomPremiumLevelNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (roomId != other.roomId) return false
        if (level != other.level) return false
        return true
    }

    /**
     * The result is (unknownFields hash * 37 + roomId hash) * 37 + level, with Int overflow
     * wrapping. It is cached in the inherited hashCode field unless it comes out as 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + roomId.hashCode()
            result = result * 37 + level.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Prints both fields even at their defaults, with roomId passed through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """roomId=${sanitize(roomId)}"""
        result += """level=$level"""
        return result.joinToString(
            prefix = "PbRoomPremiumLevelNotice{", separator = ", ", postfix = "}"
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomPremiumLevelNotice> = object :
            ProtoAdapter<PbRoomPremiumLevelNotice>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbRoomPremiumLevelNotice::class, 
                "type.googleapis.com/o2.net.PbRoomPremiumLevelNotice", 
                Syntax.PROTO_3, 
                null, 
                "api/pb_push.proto"
            ) {
            // For example, roomId "r1" costs 1 tag byte + 1 length byte + 2 = 4, and level 3 costs
            // 2, giving 6 when there are no unknown bytes.
            override fun encodedSize(value: PbRoomPremiumLevelNotice): Int {
                var size = value.unknownFields.size
                if (value.roomId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.roomId)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                return size
            }

            // Writes roomId (tag 4) before level (tag 1), then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: PbRoomPremiumLevelNotice) {
                if (value.roomId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.roomId)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                writer.writeBytes(value.unknownFields)
            }

            // Writes backwards, so the final bytes read roomId, then level, then the unknown
            // bytes, the same as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomPremiumLevelNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.roomId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.roomId)
            }

            // A missing tag leaves its default, and a repeated tag keeps its last value. Tags
            // other than 1 and 4 go to unknownFields.
            override fun decode(reader: ProtoReader): PbRoomPremiumLevelNotice {
                var roomId: String = ""
                var level: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        4 -> roomId = ProtoAdapter.STRING.decode(reader)
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbRoomPremiumLevelNotice(
                    roomId = roomId,
                    level = level,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is dropped; roomId and level are kept unchanged.
            override fun redact(value: PbRoomPremiumLevelNotice): PbRoomPremiumLevelNotice =
                value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
