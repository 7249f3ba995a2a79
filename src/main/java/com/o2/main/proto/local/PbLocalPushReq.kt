/*
 * Wraps one opaque byte payload as a protobuf message and converts it to and from wire bytes
 * through the companion ADAPTER. The adapter reports the encoded size, writes the payload under
 * tag 1 with either a forward or a reverse writer, and decodes by walking the stream's tags,
 * keeping unrecognised ones in unknownFields. An empty payload is treated as the proto3 default
 * and is not written at all.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

import okio.ByteString

public class PbLocalPushReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        declaredName = "data",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val data_: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalPushReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalPushReq) return false
        // Comparison is by the content of both ByteStrings, so the payload bytes and any preserved
        // unknown bytes must match exactly.
        if (unknownFields != other.unknownFields) return false
        if (data_ != other.data_) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + data_.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // The payload is rendered through okio's ByteString text form rather than as raw
        // characters.
        result += """data_=$data_"""
        return result.joinToString(prefix = "PbLocalPushReq{", separator = ", ", postfix = "}")
    }

    public fun copy(
        data_: ByteString = this.data_,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalPushReq = PbLocalPushReq(data_, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PbLocalPushReq> = object : ProtoAdapter<PbLocalPushReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalPushReq::class, 
            "type.googleapis.com/o2.local.PbLocalPushReq", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_req.proto"
        ) {
            public override fun encodedSize(value: PbLocalPushReq): Int {
                var size = value.unknownFields.size
                // Example: a 3-byte payload costs one key byte, one length byte and the 3 bytes, 5
                // in all; a 200-byte payload needs a two-byte length, 203.
                if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
                        value.data_)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: PbLocalPushReq): Unit {
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
                        value.data_)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, value: PbLocalPushReq): Unit {
                // Unknown bytes are written first because this writer fills its buffer from the
                // end, leaving them after tag 1 in the final output.
                writer.writeBytes(value.unknownFields)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
                        value.data_)
            }

            public override fun decode(reader: ProtoReader): PbLocalPushReq {
                var data_: ByteString = ByteString.EMPTY
                // A repeated tag 1 keeps only the last payload read.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> data_ = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalPushReq(
                    data_ = data_,
                    unknownFields = unknownFields
                )
            }

            // Keeps the payload and strips only unknownFields.
            public override fun redact(value: PbLocalPushReq): PbLocalPushReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
