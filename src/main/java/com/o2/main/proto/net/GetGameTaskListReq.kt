/*
 * Defines a request message that carries only a room id, together with the Wire ProtoAdapter that
 * writes and reads it as proto3. The single string is field 1 with OMIT_IDENTITY, so an empty room
 * id produces no bytes for the field and decodes back to an empty string. Tags that decode does
 * not recognise are stored in unknownFields. They are then counted in encodedSize, written after
 * room_id, and compared in equals and hashCode.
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
 * JSON uses the name roomId, while the Kotlin property and the toString output use room_id.
 */
class GetGameTaskListReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0
    )
    val room_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameTaskListReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )
    /**
     * Calling this throws AssertionError, so build instances with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameTaskListReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, if unknownFields hashes to 1 and room_id is empty, the result is 1*37+0
            // = 37, which is then stored so later calls reuse it.
            result = result * 37 + room_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The room id is printed after sanitize, even when it is empty.
        result += """room_id=${sanitize(room_id)}"""
        return result.joinToString(prefix = "GetGameTaskListReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        room_id: String = this.room_id,
        unknownFields: ByteString = this.unknownFields
    ): GetGameTaskListReq = GetGameTaskListReq(room_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameTaskListReq> = object : ProtoAdapter<GetGameTaskListReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetGameTaskListReq::class, 
            "type.googleapis.com/o2.net.GetGameTaskListReq", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            override fun encodedSize(value: GetGameTaskListReq): Int {
                var size = value.unknownFields.size
                // This size must agree with encode. An empty room id adds nothing; otherwise the
                // tag, the length prefix and the string's UTF-8 bytes are counted.
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameTaskListReq) {
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetGameTaskListReq) {
                writer.writeBytes(value.unknownFields)
                // Unknown fields go first because the reverse writer builds the output back to
                // front, which leaves them after room_id, as in the forward encoder.
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): GetGameTaskListReq {
                var room_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 overwrites the earlier value, so the last room id read
                        // is the one kept.
                        1 -> room_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameTaskListReq(
                    room_id = room_id,
                    unknownFields = unknownFields
                )
            }

            // room_id is kept as it is; only the unknown fields are removed.
            override fun redact(value: GetGameTaskListReq): GetGameTaskListReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
