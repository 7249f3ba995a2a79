/*
 * Carries a request naming a room and a voice changer to use there, as an immutable proto3 message
 * with a Wire adapter for protobuf encoding and decoding. ADAPTER writes the room id only when it
 * is not 0 and the voice changer id only when it is not empty. decode rebuilds both ids, using the
 * default for any field that is absent. Unrecognised tags travel in unknownFields, so re-encoding
 * keeps them.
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

class UseVoiceChangerReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0
    )
    val room_id: Long = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voiceChangerId",
        schemaIndex = 1
    )
    val voice_changer_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UseVoiceChangerReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; to change a field, use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated " +
        "and only available in a javaInterop build; see " +
        "https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields take part, so equal ids with different unrecognised bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UseVoiceChangerReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (voice_changer_id != other.voice_changer_id) return false
        return true
    }

    /**
     * The result is cached in the base class, with 0 meaning not computed yet, so a hash that
     * truly is 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + voice_changer_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """room_id=$room_id"""
        // The string goes through Wire's sanitize before printing, while the number is printed as
        // is.
        result += """voice_changer_id=${sanitize(voice_changer_id)}"""
        return result.joinToString(prefix = "UseVoiceChangerReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        room_id: Long = this.room_id,
        voice_changer_id: String = this.voice_changer_id,
        unknownFields: ByteString = this.unknownFields
    ): UseVoiceChangerReq = UseVoiceChangerReq(room_id, voice_changer_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UseVoiceChangerReq> = object :
            ProtoAdapter<UseVoiceChangerReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            UseVoiceChangerReq::class, 
            "type.googleapis.com/zalnerix.voicechanger.UseVoiceChangerReq", 
            Syntax.PROTO_3, 
            null, 
            "api/voice_changer_svc.proto"
        ) {
            // This must match encode exactly. For room_id 300 the field costs 1 key byte plus a
            // 2-byte varint, and voice_changer_id "ab" costs 1 key byte, 1 length byte and 2 UTF-8
            // bytes, so the total is 3 + 4 = 7.
            override fun encodedSize(value: UseVoiceChangerReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
                if (value.voice_changer_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.voice_changer_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UseVoiceChangerReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.voice_changer_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer works back to front, so the fields go in reverse tag order to give the
            // same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: UseVoiceChangerReq) {
                writer.writeBytes(value.unknownFields)
                if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.voice_changer_id)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): UseVoiceChangerReq {
                var room_id: Long = 0
                var voice_changer_id: String = ""
                // If a tag appears twice, the later value wins; a missing tag leaves 0 or the
                // empty string.
                val unknownFields = reader.forEachTag{ tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        2 -> voice_changer_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UseVoiceChangerReq(room_id, voice_changer_id, unknownFields)
            }

            // Neither id is redacted; only the unknown bytes are cleared.
            override fun redact(value: UseVoiceChangerReq): UseVoiceChangerReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
