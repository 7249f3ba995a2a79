/*
 * Holds a request made of a room id and a list of voice change id strings, and converts it to and
 * from the protobuf wire format. The companion ADAPTER computes sizes, encodes in forward and
 * reverse order, decodes, and builds the redacted copy. Unrecognised tags survive a decode and
 * re-encode in unknownFields. Instances are read-only: newBuilder always throws, so copy is the
 * way to derive changed values.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * room_id is marked OMIT_IDENTITY, so a value of 0 is never written and an absent field decodes as
 * 0. The two cases cannot be told apart after a round trip.
 */
class BatchGetVoiceChangeReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0
    )
    val room_id: Long = 0,
    voice_change_ids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetVoiceChangeReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "voiceChangeIds",
        schemaIndex = 1
    )
    /**
     * The strings are repeated and not packed: each id is its own tag 2 entry with a length
     * prefix. The list is held through immutableCopyOf, so it cannot be changed through this
     * object.
     */
    val voice_change_ids: List<String> = immutableCopyOf("voice_change_ids", voice_change_ids)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchGetVoiceChangeReq> = object : ProtoAdapter<BatchGetVoiceChangeReq>(
            FieldEncoding.LENGTH_DELIMITED,
            BatchGetVoiceChangeReq::class,
            "type.googleapis.com/zalnerix.voicechanger.BatchGetVoiceChangeReq",
            Syntax.PROTO_3,
            null,
            "api/voice_changer_svc.proto"
        ) {
            // For example, room_id 300 costs 1 key byte + 2 varint bytes = 3 bytes, and ids ["ab"]
            // cost 1 key byte + 1 length byte + 2 bytes = 4 bytes, giving 7 bytes plus the unknown
            // bytes. With room_id 0 that field adds nothing.
            override fun encodedSize(value: BatchGetVoiceChangeReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.voice_change_ids)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchGetVoiceChangeReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.voice_change_ids)
                writer.writeBytes(value.unknownFields)
            }

            // The order is the reverse of the forward encode, so the reverse writer produces the
            // same bytes: tag 1, then tag 2, then the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: BatchGetVoiceChangeReq) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.voice_change_ids)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
            }

            // If tag 1 appears more than once, the last value wins. Each tag 2 appends one string,
            // keeping wire order.
            override fun decode(reader: ProtoReader): BatchGetVoiceChangeReq {
                var room_id = 0L
                val voice_change_ids = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        2 -> voice_change_ids.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchGetVoiceChangeReq(
                    room_id = room_id,
                    voice_change_ids = voice_change_ids,
                    unknownFields = unknownFields
                )
            }

            // The returned copy has empty unknownFields, and room_id is carried over by the
            // default in copy.
            override fun redact(value: BatchGetVoiceChangeReq): BatchGetVoiceChangeReq = value.copy(
                voice_change_ids = value.voice_change_ids,
                unknownFields = ByteString.EMPTY
            )
        }
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields, room_id and the ordered id list must all match for two requests to be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchGetVoiceChangeReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (voice_change_ids != other.voice_change_ids) return false
        return true
    }

    /**
     * The cached hash mixes the three parts with multiplier 37. A zero result counts as not
     * computed and is rebuilt on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + voice_change_ids.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // room_id is always printed, even when it is 0. The id list is printed only when it is
        // non-empty, and its strings are passed through sanitize first.
        result += """room_id=$room_id"""
        if (voice_change_ids.isNotEmpty()) result += """voice_change_ids=${sanitize(voice_change_ids)}"""
        return result.joinToString(prefix = "BatchGetVoiceChangeReq{",
                separator = ", ",
                postfix = "}")
    }

    /**
     * Any argument left out keeps the current value. The list goes through the constructor again.
     */
    fun copy(
        room_id: Long = this.room_id,
        voice_change_ids: List<String> = this.voice_change_ids,
        unknownFields: ByteString = this.unknownFields
    ): BatchGetVoiceChangeReq = BatchGetVoiceChangeReq(room_id, voice_change_ids, unknownFields)

}
