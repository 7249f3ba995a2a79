/*
 * Holds a request with no declared fields, so its whole content is whatever unknown fields it was
 * decoded with. ADAPTER reads every tag as unknown and writes those bytes back unchanged. A
 * message from a sender that sets more fields therefore passes through intact. Equality and
 * hashing depend on those bytes alone.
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

class GetHomeEntryReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetHomeEntryReq, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is GetHomeEntryReq -> false
        unknownFields != other.unknownFields -> false
        else -> true
    }

    /**
     * Not cached in super.hashCode, since it is just the hash of the unknown-field bytes.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no content, even when unknown fields are present.
     */
    override fun toString(): String = "GetHomeEntryReq{}"

    fun copy(
        unknownFields: ByteString = this.unknownFields
    ): GetHomeEntryReq = GetHomeEntryReq(unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetHomeEntryReq> = object : ProtoAdapter<GetHomeEntryReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetHomeEntryReq::class,
            "type.googleapis.com/o2.net.GetHomeEntryReq",
            Syntax.PROTO_3,
            null,
            "api/menu_svc.proto"
        ) {
            override fun encodedSize(value: GetHomeEntryReq): Int {
                // An empty message encodes to 0 bytes.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetHomeEntryReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetHomeEntryReq) {
                // With only one block of bytes to write, the forward and reverse writers need no
                // ordering between fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetHomeEntryReq {
                // Every tag goes to readUnknownField, so nothing is dropped while decoding.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return GetHomeEntryReq(
                    unknownFields = unknownFields
                )
            }

            // Redaction leaves a message with no content at all.
            override fun redact(value: GetHomeEntryReq): GetHomeEntryReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
