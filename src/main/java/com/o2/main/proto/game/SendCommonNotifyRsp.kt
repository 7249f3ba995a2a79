/*
 * Represents a response message with no declared fields, so its only state is the raw bytes in
 * unknownFields, which the companion ADAPTER reads and writes unchanged. Equality, hashing and the
 * encoded size all reduce to those bytes, so a response decoded from an empty payload equals
 * SendCommonNotifyRsp().
 */
package com.o2.main.proto.game

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class SendCommonNotifyRsp(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SendCommonNotifyRsp, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendCommonNotifyRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike in the messages with fields, the hash is not cached and is taken from the unknown
     * bytes on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // With no fields the list stays empty, so the output is always "SendCommonNotifyRsp{}",
        // whatever unknown bytes are held.
        return result.joinToString(prefix = "SendCommonNotifyRsp{", separator = ", ", postfix =
        "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): SendCommonNotifyRsp =
            SendCommonNotifyRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SendCommonNotifyRsp> = object :
                ProtoAdapter<SendCommonNotifyRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            SendCommonNotifyRsp::class,
            "type.googleapis.com/pbnotify.SendCommonNotifyRsp",
            Syntax.PROTO_3,
            null,
            "api/game_notify.proto"
        ) {
            override fun encodedSize(`value`: SendCommonNotifyRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: SendCommonNotifyRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: SendCommonNotifyRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): SendCommonNotifyRsp {
                // Every tag goes to readUnknownField, so any field a sender includes is kept and
                // written out again by encode.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return SendCommonNotifyRsp(
                    unknownFields = unknownFields
                )
            }

            // After redaction the message equals a freshly built empty one.
            override fun redact(`value`: SendCommonNotifyRsp): SendCommonNotifyRsp =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
