/*
 * Represents a response with no declared fields, whose only content is whatever unrecognised bytes
 * were read, kept in unknownFields. Its ADAPTER writes those bytes back unchanged and decodes
 * every incoming tag as unknown. An empty payload therefore yields an instance with empty
 * unknownFields.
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

class DistributeResourceRsp(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DistributeResourceRsp, Nothing>(ADAPTER, unknownFields) {
    fun copy(unknownFields: ByteString = this.unknownFields): DistributeResourceRsp =
        DistributeResourceRsp(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DistributeResourceRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the messages with fields, this hash is not cached in super.hashCode; it is simply the
     * hash of the unknown bytes.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // With no fields to list, the list stays empty, so the output is always
        // DistributeResourceRsp{} whatever unknown bytes are held.
        return result.joinToString(prefix = "DistributeResourceRsp{", separator = ", ", postfix =
            "}")
    }

    @Deprecated("Builders are deprecated and only available in a javaInterop build; see " +
    "https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DistributeResourceRsp> =
                object : ProtoAdapter<DistributeResourceRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            DistributeResourceRsp::class, 
            "type.googleapis.com/o2.net.DistributeResourceRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/resource_bag.proto"
        ) {
            override fun encodedSize(value: DistributeResourceRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: DistributeResourceRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DistributeResourceRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): DistributeResourceRsp {
                // Each tag is handed straight to readUnknownField, so fields sent under any tag
                // survive a decode and re-encode here.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return DistributeResourceRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction drops the unknown bytes, leaving an instance equal to one built with no
            // arguments.
            override fun redact(value: DistributeResourceRsp): DistributeResourceRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
