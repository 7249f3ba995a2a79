/*
 * Holds one optional text field, agc, as a proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. Encoding skips agc when it is empty, and decoding restores
 * "" when the field is absent, so an empty agc and a missing one cannot be told apart after a
 * round trip. Bytes under any tag other than 1 are kept in unknownFields on decode and written
 * back on encode.
 */
package com.o2.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class RecordMoodRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val agc: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RecordMoodRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so instances come from the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecordMoodRsp) return false
        // Unknown bytes take part in equality, so two responses with the same agc but different
        // preserved unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (agc != other.agc) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored 0 means the hash is not yet computed, so the result is cached on the first
        // call; a hash that happens to be 0 is simply recomputed each time.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + agc.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """agc=${sanitize(agc)}"""
        return result.joinToString(prefix = "RecordMoodRsp{", separator = ", ", postfix = "}")
    }

    fun copy(agc: String = this.agc, unknownFields: ByteString = this.unknownFields):
            RecordMoodRsp = RecordMoodRsp(agc, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RecordMoodRsp> = object : ProtoAdapter<RecordMoodRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            RecordMoodRsp::class,
            "type.googleapis.com/o2.net.RecordMoodRsp",
            Syntax.PROTO_3,
            null,
            "api/mood_svc.proto"
        ) {
            override fun encodedSize(`value`: RecordMoodRsp): Int {
                var size = value.unknownFields.size
                // This must agree byte for byte with encode. For example, agc "ab" costs one key
                // byte for tag 1, one length byte and two data bytes, 4 in all, added to the
                // unknown-field size.
                if (value.agc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.agc)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: RecordMoodRsp) {
                if (value.agc != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.agc)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so these steps run in the opposite
            // order to the forward encode and give the same bytes, with agc before the unknown
            // fields.
            override fun encode(writer: ReverseProtoWriter, `value`: RecordMoodRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.agc != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.agc)
            }

            override fun decode(reader: ProtoReader): RecordMoodRsp {
                var agc: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 occurs more than once, the last value read wins.
                        1 -> agc = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RecordMoodRsp(
                    agc = agc,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; agc is kept as is.
            override fun redact(`value`: RecordMoodRsp): RecordMoodRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
