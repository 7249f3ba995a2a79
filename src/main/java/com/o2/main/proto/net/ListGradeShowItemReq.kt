/*
 * Defines a request message with no declared fields, so its only content is unknownFields. Every
 * tag read during decode is kept as unknown, and encoding replays exactly those bytes. A default
 * instance therefore has an encoded size of 0, and equality and hashing depend only on the unknown
 * bytes.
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

class ListGradeShowItemReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ListGradeShowItemReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListGradeShowItemReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * With no declared fields, the hash is just the hash of the unknown bytes, recomputed on every
     * call with no caching.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * unknownFields are not shown, so two unequal instances can print the same text.
     */
    override fun toString(): String = "ListGradeShowItemReq{}"

    fun copy(unknownFields: ByteString = this.unknownFields): ListGradeShowItemReq =
        ListGradeShowItemReq(unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ListGradeShowItemReq> = object : ProtoAdapter<ListGradeShowItemReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListGradeShowItemReq::class, 
            "type.googleapis.com/o2.net.ListGradeShowItemReq", 
            PROTO_3, 
            null, 
            "api/goods_svc.proto"
        ) {
            // The size is simply the unknown byte count, which is 0 for a default instance.
            override fun encodedSize(value: ListGradeShowItemReq): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListGradeShowItemReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ListGradeShowItemReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ListGradeShowItemReq {
                // The when has only an else branch, so every tag, whatever its number, is
                // preserved as unknown.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListGradeShowItemReq(
                    unknownFields = unknownFields
                )
            }

            // After redaction nothing remains, so the result equals a default
            // ListGradeShowItemReq().
            override fun redact(value: ListGradeShowItemReq): ListGradeShowItemReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
