/*
 * Proto3 request message carrying a room id and a list of voice-change ids, together with the Wire
 * ADAPTER that sizes, encodes, decodes and redacts it. Instances are immutable: changes go through
 * copy, and newBuilder always throws. encodedSize must count exactly the bytes that both encode
 * methods write, field for field.
 */
package zalnerix.voicecchanger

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

class BatchGetVoiceChangeReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0,
    )

    val room_id: Long = 0L,
    voice_change_ids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchGetVoiceChangeReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 2 is written once per element, so an empty list writes nothing.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "voiceChangeIds",
        schemaIndex = 1,
    )

    val voice_change_ids: List<String> = immutableCopyOf("voice_change_ids", voice_change_ids)

    /**
     * Always throws, so build changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build;" +
            " see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields take part here, so two messages with the same room_id and ids but different
     * unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchGetVoiceChangeReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (voice_change_ids != other.voice_change_ids) return false
        return true
    }
    override fun hashCode(): Int {
        // hashCode is the cache field inherited from Message. A value of 0 means not yet computed,
        // so a result that is itself 0 is recomputed on every call.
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
        // room_id is always printed, even when it is 0. The id list appears only when it is
        // non-empty, and its strings pass through sanitize.
        result += "room_id=$room_id"
        if (voice_change_ids.isNotEmpty()) result += "voice_change_ids=${sanitize(voice_change_ids)}"
        return result.joinToString(prefix = "BatchGetVoiceChangeReq{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new message in which any field not passed keeps this instance's value.
     */
    fun copy(
        room_id: Long = this.room_id,
        voice_change_ids: List<String> = this.voice_change_ids,
        unknownFields: ByteString = this.unknownFields,
    ): BatchGetVoiceChangeReq = BatchGetVoiceChangeReq(room_id, voice_change_ids, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BatchGetVoiceChangeReq> = object :
                ProtoAdapter<BatchGetVoiceChangeReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            BatchGetVoiceChangeReq::class, 
            "type.googleapis.com/zalnerix.voicecchanger.BatchGetVoiceChangeReq", 
            Syntax.PROTO_3, 
            null, 
            "api/voice_changer_svc.proto"
        ) {
            override fun encodedSize(value: BatchGetVoiceChangeReq): Int {
                var size = value.unknownFields.size
                // A room_id of 0 is skipped, matching encode. For example, room_id 5 with ids
                // ["ab"] gives 2 bytes (tag and varint) plus 4 bytes (tag, length and two
                // characters), so 6 plus any unknown bytes.
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.voice_change_ids)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchGetVoiceChangeReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.voice_change_ids)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so it writes the fields in the opposite order
            // to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BatchGetVoiceChangeReq) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.voice_change_ids)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): BatchGetVoiceChangeReq {
                var room_id: Long = 0L
                val voice_change_ids = mutableListOf<String>()
                // forEachTag returns the bytes of tags not handled below, and keeping them as
                // unknownFields lets re-encoding preserve them.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 repeats, the last room_id read wins. Each tag 2 appends one id
                        // in wire order.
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

            // Only unknown fields are cleared, and room_id and the ids are kept.
            override fun redact(value: BatchGetVoiceChangeReq): BatchGetVoiceChangeReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
