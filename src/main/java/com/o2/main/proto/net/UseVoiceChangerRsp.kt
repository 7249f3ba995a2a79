/*
 * Represents a response with no declared fields, so the whole message is whatever bytes it arrived
 * with, held in unknownFields. ADAPTER writes those bytes straight through on encode and collects
 * every tag as unknown on decode. Empty input therefore yields an empty message.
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

class UseVoiceChangerRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UseVoiceChangerRsp, Nothing>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated " +
        "and only available in a javaInterop build; see " +
        "https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UseVoiceChangerRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike messages with fields, the hash is not cached; it is just the hash of the unknown
     * bytes.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Nothing is added to the list, so the text is always UseVoiceChangerRsp{}, even when
        // unknown bytes are present.
        return result.joinToString(prefix = "UseVoiceChangerRsp{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): UseVoiceChangerRsp = UseVoiceChangerRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UseVoiceChangerRsp> = object :
            ProtoAdapter<UseVoiceChangerRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            UseVoiceChangerRsp::class, 
            "type.googleapis.com/zalnerix.voicechanger.UseVoiceChangerRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/voice_changer_svc.proto"
        ) {
            // The size is exactly the unknown byte count, which is 0 for a default instance.
            override fun encodedSize(value: UseVoiceChangerRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: UseVoiceChangerRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: UseVoiceChangerRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UseVoiceChangerRsp {
                // Every tag goes to readUnknownField, so all received fields are kept.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return UseVoiceChangerRsp(unknownFields)
            }

            // Clearing the unknown bytes leaves a message equal to a default instance.
            override fun redact(value: UseVoiceChangerRsp): UseVoiceChangerRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
