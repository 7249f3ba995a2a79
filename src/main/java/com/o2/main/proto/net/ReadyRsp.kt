/*
 * Field-less proto3 reply message with its Wire ProtoAdapter. Its only content is whatever
 * unknown-field bytes arrive, which decode collects and both encoders write back unchanged. An
 * instance built with defaults encodes to zero bytes, and equality, hashing and redaction depend
 * only on those retained bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ReadyRsp(unknownFields: ByteString = ByteString.EMPTY) :
    com.squareup.wire.Message<ReadyRsp, Nothing>(ADAPTER, unknownFields) {

    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        unknownFields: ByteString = this.unknownFields
    ): ReadyRsp = ReadyRsp(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReadyRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Nothing is cached here; the ByteString hash is returned directly on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * With no declared fields the list stays empty, so this always returns "ReadyRsp{}" whatever
     * unknown fields are held.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "ReadyRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReadyRsp> = object : ProtoAdapter<ReadyRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            ReadyRsp::class,
            "type.googleapis.com/o2.net.game.ReadyRsp",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: ReadyRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReadyRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReadyRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ReadyRsp {
                val token = reader.beginMessage()
                // Every tag is treated as unknown and buffered, so fields that other schemas add
                // to this message survive a decode and re-encode.
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
                return ReadyRsp(
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacting yields an instance equal to ReadyRsp(), which encodes to no bytes.
            override fun redact(value: ReadyRsp): ReadyRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
