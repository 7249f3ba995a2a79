/*
 * Defines the proto3 request message that carries one room id string, together with its Wire
 * adapter for byte conversion. The adapter writes the id under tag 1 only when it is non-empty and
 * keeps any unrecognised fields as raw bytes, which equals and hashCode also compare. Messages are
 * immutable, and copy is the way to change the id.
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

class GetGameTaskProgressReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val room_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameTaskProgressReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so copy is the only way to derive a changed request.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(room_id: String = this.room_id, unknownFields: ByteString = this.unknownFields): GetGameTaskProgressReq = GetGameTaskProgressReq(room_id, unknownFields)

    /**
     * Two requests with the same room_id are still unequal if their unknown-field bytes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameTaskProgressReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field, where 0 means the hash has not been computed
        // yet.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // room_id goes through sanitize and is printed even when it is empty.
        result += """room_id=${sanitize(room_id)}"""
        return result.joinToString(prefix = "GetGameTaskProgressReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameTaskProgressReq> = object : ProtoAdapter<GetGameTaskProgressReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetGameTaskProgressReq::class, 
            "type.googleapis.com/o2.net.GetGameTaskProgressReq", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            override fun encodedSize(value: GetGameTaskProgressReq): Int {
                var size = value.unknownFields.size
                // An empty room_id writes nothing. For a non-empty id the size is one tag byte, a
                // varint length and the UTF-8 bytes, so "r1" costs 1 + 1 + 2 = 4 bytes.
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameTaskProgressReq) {
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer emits from the end, so writing the unknown bytes first places
            // them after tag 1 in the final output.
            override fun encode(writer: ReverseProtoWriter, value: GetGameTaskProgressReq) {
                writer.writeBytes(value.unknownFields)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): GetGameTaskProgressReq {
                var room_id: String = ""
                // Tags other than 1 are kept as unknown-field bytes. If tag 1 is absent, room_id
                // stays the empty string.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameTaskProgressReq(
                    room_id = room_id,
                    unknownFields = unknownFields
                )
            }

            // room_id carries no redaction marker, so only the unknown bytes are dropped.
            override fun redact(value: GetGameTaskProgressReq): GetGameTaskProgressReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
