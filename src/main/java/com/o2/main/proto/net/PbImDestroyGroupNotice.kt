/*
 * Defines an immutable proto3 message holding one string, groupId, with a Wire adapter in its
 * companion that sizes, writes, reads and redacts it. An empty groupId is the default: it is not
 * written, it adds no size, and input without tag 1 decodes to an empty groupId. Any other tag is
 * kept as raw unknownFields. These take part in equality, hashing and re-encoding, and redact
 * removes them.
 */
package com.o2.main.proto.net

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

class PbImDestroyGroupNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val groupId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImDestroyGroupNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError, so new values come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * An omitted argument keeps the current value, and redact relies on this to clear only
     * unknownFields.
     */
    fun copy(groupId: String = this.groupId, unknownFields: ByteString =
        this.unknownFields): PbImDestroyGroupNotice = PbImDestroyGroupNotice(groupId, unknownFields)

    /**
     * Unknown bytes count toward equality, so equal groupIds with different retained bytes compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImDestroyGroupNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (groupId != other.groupId) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode once it is non-zero. It equals unknownFields.hashCode()
     * * 37 + groupId.hashCode(), so with empty unknown bytes only groupId's hash varies the
     * result.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + groupId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """groupId=${sanitize(groupId)}"""
        return result.joinToString(prefix = "PbImDestroyGroupNotice{", separator = ", ", postfix =
            "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbImDestroyGroupNotice> = object :
            ProtoAdapter<PbImDestroyGroupNotice>(
            FieldEncoding.LENGTH_DELIMITED, PbImDestroyGroupNotice::class, "type.googleapis.com/o2.net.PbImDestroyGroupNotice", Syntax.PROTO_3, null, "api/pb_push.proto") {
            // For example, groupId "g1" adds 1 key byte, 1 length byte and 2 content bytes (4 in
            // all) on top of the unknownFields size. An empty groupId adds 0.
            override fun encodedSize(value: PbImDestroyGroupNotice): Int {
                var size = value.unknownFields.size
                if (value.groupId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                    value.groupId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbImDestroyGroupNotice) {
                if (value.groupId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId)
                // Unknown bytes go after the known field, which keeps them in the output on
                // re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so the unknown bytes are written first here
            // and still end up after groupId.
            override fun encode(writer: ReverseProtoWriter, value: PbImDestroyGroupNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.groupId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId)
            }

            // If tag 1 repeats, the last value read wins. Every other tag is read by
            // readUnknownField, and forEachTag returns those bytes as the unknownFields.
            override fun decode(reader: ProtoReader): PbImDestroyGroupNotice {
                var groupId: String = ""
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> groupId = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return PbImDestroyGroupNotice(
                    groupId = groupId,
                    unknownFields = unknownFields
                )
            }

            // groupId is kept as is, and only the unknown bytes are cleared.
            override fun redact(value: PbImDestroyGroupNotice): PbImDestroyGroupNotice =
                value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
