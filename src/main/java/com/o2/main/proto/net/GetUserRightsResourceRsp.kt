/*
 * Defines an immutable proto3 response message with two string fields, right_type on tag 1 and
 * resource on tag 2, plus any unrecognized wire bytes in unknownFields. The companion ADAPTER
 * sizes, writes and reads the message: it omits empty strings when writing and restores them as ""
 * when reading. equals, hashCode, toString and copy all work on the same three values, so they
 * must stay in step with the adapter when fields change.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetUserRightsResourceRsp(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "rightType", schemaIndex = 0)
        val right_type: String = "",
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
        val resource: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserRightsResourceRsp, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws AssertionError; build responses with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUserRightsResourceRsp) return false
        // unknownFields is compared too, so a message decoded with extra unknown tags is not equal
        // to one built locally with the same two strings.
        if (unknownFields != other.unknownFields) return false
        if (right_type != other.right_type) return false
        if (resource != other.resource) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, where 0 means not yet computed; it is built as
        // ((unknownFields*37)+right_type)*37+resource.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + right_type.hashCode()
            result = result * 37 + resource.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes each string, and both fields appear even when empty.
        result += """right_type=${sanitize(right_type)}"""
        result += """resource=${sanitize(resource)}"""
        return result.joinToString(prefix = "GetUserRightsResourceRsp{", separator = ", ", postfix = "}")
    }

    @Suppress("unused")
    fun copy(
            right_type: String = this.right_type,
            resource: String = this.resource,
            unknownFields: ByteString = this.unknownFields
    ): GetUserRightsResourceRsp = GetUserRightsResourceRsp(right_type, resource, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserRightsResourceRsp> = object : ProtoAdapter<GetUserRightsResourceRsp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetUserRightsResourceRsp::class,
                "type.googleapis.com/o2.net.vipsvc.GetUserRightsResourceRsp",
                Syntax.PROTO_3,
                null,
                "api/vip_svc.proto"
        ) {
            // Each non-empty string adds one key byte, a varint length and its UTF-8 bytes; for
            // example, resource "abc" adds 1+1+3 = 5 bytes.
            override fun encodedSize(value: GetUserRightsResourceRsp): Int {
                var size = value.unknownFields.size
                if (value.right_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.right_type)
                if (value.resource != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.resource)
                return size
            }

            // Writes the fields in tag order, then the unknown bytes, using the same empty-string
            // checks as encodedSize so the size and the output agree.
            override fun encode(writer: ProtoWriter, value: GetUserRightsResourceRsp) {
                if (value.right_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.right_type)
                if (value.resource != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resource)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so unknown bytes go first and tag 1 goes last, which
            // yields tag 1, tag 2, then unknown bytes in the final output.
            override fun encode(writer: ReverseProtoWriter, value: GetUserRightsResourceRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.resource != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resource)
                if (value.right_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.right_type)
            }

            override fun decode(reader: ProtoReader): GetUserRightsResourceRsp {
                // Defaults cover absent tags, and a repeated tag overwrites the earlier value.
                var right_type: String = ""
                var resource: String = ""
                // Tags other than 1 and 2 are captured by readUnknownField and returned here as
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> right_type = ProtoAdapter.STRING.decode(reader)
                        2 -> resource = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetUserRightsResourceRsp(
                        right_type = right_type,
                        resource = resource,
                        unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; right_type and resource are kept.
            override fun redact(value: GetUserRightsResourceRsp): GetUserRightsResourceRsp = value.copy(
                unknownFields = ByteString.EMPTY
        )
        }
        private const val serialVersionUID: Long = 0L
    }
}
