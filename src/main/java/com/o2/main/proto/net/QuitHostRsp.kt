/*
 * Models the reply to quitting a room as a proto3 message with no declared fields, so its only
 * content is whatever unrecognised fields arrived on the wire. The companion ADAPTER decodes every
 * tag into those unknown fields and writes them back unchanged, so the message round-trips bytes
 * it cannot interpret. Equality, hashing and copy all rest on that one value.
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

/**
 *  退出房间应答
 */
class QuitHostRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<QuitHostRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must create instances through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QuitHostRsp) return false
        // With no declared fields, two instances are equal exactly when their retained unknown
        // bytes match, so any two empty replies are equal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "QuitHostRsp{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): QuitHostRsp = QuitHostRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<QuitHostRsp> = object : ProtoAdapter<QuitHostRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            QuitHostRsp::class,
            "type.googleapis.com/o2.net.game.QuitHostRsp",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // The size is just the retained unknown bytes, so an instance built with the default
            // empty ByteString encodes to zero bytes.
            override fun encodedSize(value: QuitHostRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: QuitHostRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: QuitHostRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): QuitHostRsp {
                // Every tag, whatever its number, is kept as an unknown field, and a zero-length
                // payload yields an empty ByteString.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return QuitHostRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction discards all retained bytes, leaving an empty reply.
            override fun redact(value: QuitHostRsp): QuitHostRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
