/*
 * Represents the reply to a quit-room request as a proto3 message with no declared fields, so its
 * only state is the set of unrecognised fields captured on decode. The companion ADAPTER reads
 * every incoming tag into that unknown-field buffer and writes it back untouched on encode.
 * Equality, hashing and copy each compare or carry just that buffer.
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
class QuitRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<QuitRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; callers build replies through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QuitRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike QuitReq, the hash is not cached; it is recomputed from the unknown bytes on each
     * call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "QuitRsp{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): QuitRsp = QuitRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<QuitRsp> = object : ProtoAdapter<QuitRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            QuitRsp::class,
            "type.googleapis.com/o2.net.game.QuitRsp",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // The encoded size equals the retained unknown bytes, which is zero for a default
            // instance.
            override fun encodedSize(value: QuitRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: QuitRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: QuitRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): QuitRsp {
                // readUnknownField is applied to every tag, so nothing is interpreted or dropped
                // during decode.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return QuitRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction yields an empty reply with no retained bytes.
            override fun redact(value: QuitRsp): QuitRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
