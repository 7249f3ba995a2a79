/*
 * Defines a request message that carries a task code and a room id, together with the Wire
 * ProtoAdapter that converts it to and from proto3 bytes. Callers build instances with the
 * constructor or copy. ADAPTER's encodedSize, encode and decode handle the wire format. Tags that
 * decode does not recognise are kept in unknownFields and written back after the known fields, so
 * a decode-then-encode round trip keeps them. equals, hashCode and toString are built from the two
 * strings plus those unknown fields.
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
 * Both strings use OMIT_IDENTITY, so an empty value counts as the proto3 default. It is not
 * written, and a missing tag decodes back to an empty string, so an empty value and an absent
 * field cannot be told apart.
 */
class GetGameTaskDetailReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "taskCode",
        schemaIndex = 0
    )
    val task_code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 1
    )
    val room_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameTaskDetailReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )
    /**
     * Calling this throws AssertionError, so create or change instances through the constructor or
     * copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameTaskDetailReq) return false
        if (unknownFields != other.unknownFields) return false
        if (task_code != other.task_code) return false
        if (room_id != other.room_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The Message hashCode field caches the result, with 0 meaning not yet computed, so a
        // result that really is 0 is recomputed on every call. For example, if unknownFields
        // hashes to 1 and both strings are empty (String hash 0), the result is (1*37+0)*37+0 =
        // 1369.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + task_code.hashCode()
            result = result * 37 + room_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Each string is passed through sanitize before it goes into the text, and both fields are
        // listed even when empty.
        result += """task_code=${sanitize(task_code)}"""
        result += """room_id=${sanitize(room_id)}"""
        return result.joinToString(prefix = "GetGameTaskDetailReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        task_code: String = this.task_code,
        room_id: String = this.room_id,
        unknownFields: ByteString = this.unknownFields
    ): GetGameTaskDetailReq = GetGameTaskDetailReq(task_code, room_id, unknownFields)

    companion object {
        // The type URL identifies this message when it is packed into google.protobuf.Any, and the
        // last argument names the .proto source it belongs to.
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameTaskDetailReq> = object : ProtoAdapter<GetGameTaskDetailReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetGameTaskDetailReq::class, 
            "type.googleapis.com/o2.net.GetGameTaskDetailReq", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            override fun encodedSize(value: GetGameTaskDetailReq): Int {
                var size = value.unknownFields.size
                // This size must match exactly what encode writes: the length of unknownFields
                // plus, for each non-empty string, its tag, length prefix and bytes.
                if (value.task_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_code)
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameTaskDetailReq) {
                if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to the
            // forward encoder (unknown fields, then tag 2, then tag 1). This gives the same byte
            // layout as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: GetGameTaskDetailReq) {
                writer.writeBytes(value.unknownFields)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
                if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
            }

            override fun decode(reader: ProtoReader): GetGameTaskDetailReq {
                var task_code: String = ""
                var room_id: String = ""
                // If a tag appears more than once, the last value read wins, and a tag that never
                // appears leaves its string empty.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> task_code = ProtoAdapter.STRING.decode(reader)
                        2 -> room_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameTaskDetailReq(
                    task_code = task_code,
                    room_id = room_id,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared here; task_code and room_id pass through unchanged.
            override fun redact(value: GetGameTaskDetailReq): GetGameTaskDetailReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
