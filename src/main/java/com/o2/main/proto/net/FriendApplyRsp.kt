/*
 * Models a response with no declared fields, whose only content is the unknown-field bytes that
 * its companion ADAPTER preserves. Decoding keeps every incoming tag as unknown and encoding
 * writes those bytes back unchanged. The encoded size therefore equals their length, and an empty
 * response encodes to zero bytes.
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

class FriendApplyRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyRsp, Nothing>(ADAPTER, unknownFields) {

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FriendApplyRsp) return false
        return unknownFields == other.unknownFields
    }

    /**
     * The hash is not cached here and is recomputed from the unknown bytes on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString() = "FriendApplyRsp{}"

    fun copy(unknownFields: ByteString = this.unknownFields): FriendApplyRsp = FriendApplyRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER : ProtoAdapter<FriendApplyRsp> = object : ProtoAdapter<FriendApplyRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            FriendApplyRsp::class,
            "type.googleapis.com/o2.net.vipsvc.FriendApplyRsp",
            Syntax.PROTO_3,
            null,
            "api/vip_svc.proto"
        ) {
            override fun encodedSize(value: FriendApplyRsp) = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: FriendApplyRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: FriendApplyRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): FriendApplyRsp {
                // Every tag goes through readUnknownField, so any field a peer sends is kept
                // rather than interpreted.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return FriendApplyRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction removes all content, leaving a value equal to FriendApplyRsp().
            override fun redact(value: FriendApplyRsp): FriendApplyRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
