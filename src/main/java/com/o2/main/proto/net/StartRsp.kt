/*
 * StartRsp is a proto3 message with no declared fields, so all of its content lives in
 * unknownFields. Its ADAPTER reads every tag as unknown, writes those bytes back unchanged, and
 * reports their length as the encoded size. Two instances are equal only when their retained bytes
 * match, and redaction reduces any instance to an empty one.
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

class StartRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartRsp, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StartRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The hash is not cached here; it is just the hash of the retained bytes, which is consistent
     * with equals.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Retained unknown bytes are never shown in the text form.
     */
    override fun toString(): String = "StartRsp{}"

    fun copy(unknownFields: ByteString = this.unknownFields): StartRsp =
        StartRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StartRsp> = object : ProtoAdapter<StartRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            StartRsp::class, 
            "type.googleapis.com/o2.net.game.StartRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: StartRsp): Int {
                // With no declared fields, the encoded size is exactly the number of retained
                // bytes, for example 0 for a default instance.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: StartRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: StartRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): StartRsp {
                // Every tag in the input goes to readUnknownField, so any bytes a sender includes
                // survive a decode and encode round trip.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return StartRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps nothing, so the result equals StartRsp().
            override fun redact(value: StartRsp): StartRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
