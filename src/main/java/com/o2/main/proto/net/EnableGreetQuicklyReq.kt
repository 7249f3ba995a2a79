/*
 * Serves as a request message with no fields of its own. Every tag read from the input lands in
 * unknownFields, and encoding writes those bytes back unchanged. Its ADAPTER sizes, writes and
 * reads nothing else, so an empty input decodes to an instance equal to EnableGreetQuicklyReq().
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class EnableGreetQuicklyReq(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EnableGreetQuicklyReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so use copy or the constructor instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): EnableGreetQuicklyReq = EnableGreetQuicklyReq(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnableGreetQuicklyReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Not cached, unlike messages with fields; equal unknownFields give equal hashes.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is always empty, so this always returns EnableGreetQuicklyReq{}, even when
        // unknownFields holds bytes.
        return result.joinToString(prefix = "EnableGreetQuicklyReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EnableGreetQuicklyReq> = object :
                ProtoAdapter<EnableGreetQuicklyReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            EnableGreetQuicklyReq::class, 
            "type.googleapis.com/o2.net.EnableGreetQuicklyReq",
            PROTO_3, 
            null, 
            "api/msg_svc.proto"
        ) {
            override fun encodedSize(value: EnableGreetQuicklyReq): Int {
                // The size is exactly the unknownFields length, so an instance built with the
                // default is 0 bytes.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: EnableGreetQuicklyReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: EnableGreetQuicklyReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EnableGreetQuicklyReq {
                // Passes every tag to readUnknownField, so any field in the input is kept rather
                // than dropped.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return EnableGreetQuicklyReq(
                    unknownFields = unknownFields
                )
            }

            // Redaction leaves an empty message, since unknownFields are its only content.
            override fun redact(value: EnableGreetQuicklyReq): EnableGreetQuicklyReq =
                value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
