/*
 * Defines an empty proto3 request message and its Wire ProtoAdapter. The message has no declared
 * fields, so decoding stores every tag it reads as unknown fields, and encoding writes exactly
 * those bytes back. Comparison and hashing rely only on that byte string.
 */
package com.bridano.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class InfoForBindAppleIdReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InfoForBindAppleIdReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, because instances are made through the constructor or copy.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true;
        if (other !is InfoForBindAppleIdReq) return false;
        if (unknownFields != other.unknownFields) return false;
        return true;
    }

    override fun hashCode(): Int {
        // The hash comes straight from the unknown fields each time; nothing is cached here.
        return unknownFields.hashCode();
    }

    override fun toString(): String {
        // The output is fixed and omits unknown fields, so it cannot tell apart instances that
        // differ only in those bytes.
        return "InfoForBindAppleIdReq{}"
    }

    fun copy(unknownFields: ByteString = this.unknownFields): InfoForBindAppleIdReq =
        InfoForBindAppleIdReq(unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L;

        @JvmField
        val ADAPTER: ProtoAdapter<InfoForBindAppleIdReq> =
            object : ProtoAdapter<InfoForBindAppleIdReq>(
                FieldEncoding.LENGTH_DELIMITED,
                InfoForBindAppleIdReq::class,
                "type.googleapis.com/o2.net.InfoForBindAppleIdReq",
                Syntax.PROTO_3,
                null,
                "api/account_svc.proto"
            ) {

                // The size is the byte count of the kept unknown fields, so a default instance
                // encodes to zero bytes.
                override fun encodedSize(value: InfoForBindAppleIdReq): Int {
                    var size = value.unknownFields.size;
                    return size;
                }

                override fun encode(writer: ProtoWriter, value: InfoForBindAppleIdReq) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: InfoForBindAppleIdReq) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): InfoForBindAppleIdReq {
                    // Each tag is handed to readUnknownField, and the collected bytes are returned
                    // once the message ends.
                    val unknownFields = reader.forEachTag { tag ->
                        reader.readUnknownField(tag)
                    }
                    return InfoForBindAppleIdReq(unknownFields = unknownFields)
                }

                // With no declared fields, redaction leaves nothing but an empty message.
                override fun redact(value: InfoForBindAppleIdReq): InfoForBindAppleIdReq {
                    return value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }
            }
    }

}
