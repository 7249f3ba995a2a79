/*
 * Defines an immutable proto3 request message with two string fields, rights_type on tag 1 and
 * fuid on tag 10, plus unrecognized wire bytes kept in unknownFields. The companion ADAPTER does
 * all serialization: encodedSize and both encode methods skip empty strings, decode reads tags
 * into local defaults and then builds the object, and redact strips the unknown bytes. equals,
 * hashCode, toString and copy each handle the same three values, so a new field must be added to
 * every one of them and to the adapter.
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

class GetUserRightsResourceReq(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "rightsType", schemaIndex = 0)
        val rights_type: String = "",
        @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
        val fuid: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserRightsResourceReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, so instances are made only through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUserRightsResourceReq) return false
        // Preserved unknown bytes count toward equality, so two messages with the same known
        // fields but different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (rights_type != other.rights_type) return false
        if (fuid != other.fuid) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means "not computed yet", so a message whose
        // real hash is 0 is recomputed on each call; the mix order is unknownFields, rights_type,
        // fuid, multiplying by 37 at each step.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rights_type.hashCode()
            result = result * 37 + fuid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even when empty, and sanitize escapes each value first.
        result += """rights_type=${sanitize(rights_type)}"""
        result += """fuid=${sanitize(fuid)}"""
        return result.joinToString(prefix = "GetUserRightsResourceReq{", separator = ", ", postfix = "}")
    }

    @Suppress("unused")
    fun copy(
            rights_type: String = this.rights_type,
            fuid: String = this.fuid,
            unknownFields: ByteString = this.unknownFields
    ): GetUserRightsResourceReq = GetUserRightsResourceReq(rights_type, fuid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserRightsResourceReq> = object : ProtoAdapter<GetUserRightsResourceReq>(
                FieldEncoding.LENGTH_DELIMITED,
                GetUserRightsResourceReq::class,
                "type.googleapis.com/o2.net.vipsvc.GetUserRightsResourceReq",
                Syntax.PROTO_3,
                null,
                "api/vip_svc.proto"
        ) {
            // Empty strings are the proto3 default and are not written, so a freshly built message
            // sizes to its unknown bytes only, which is 0; these checks must match the ones in
            // both encode methods.
            override fun encodedSize(value: GetUserRightsResourceReq): Int {
                var size = value.unknownFields.size
                if (value.rights_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rights_type)
                if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.fuid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetUserRightsResourceReq) {
                if (value.rights_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_type)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.fuid)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills output from the back, so the steps run in reverse (unknown
            // bytes, tag 10, tag 1) to give the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GetUserRightsResourceReq) {
                writer.writeBytes(value.unknownFields)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.fuid)
                if (value.rights_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_type)
            }

            override fun decode(reader: ProtoReader): GetUserRightsResourceReq {
                // Absent tags leave these at "", and if a tag repeats, the last value read wins.
                var rights_type: String = ""
                var fuid: String = ""
                // forEachTag returns the bytes gathered by readUnknownField for any tag other than
                // 1 or 10.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rights_type = ProtoAdapter.STRING.decode(reader)
                        10 -> fuid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetUserRightsResourceReq(
                        rights_type = rights_type,
                        fuid = fuid,
                        unknownFields = unknownFields
                )
            }

            // Keeps both string fields and drops only unknownFields.
            override fun redact(value: GetUserRightsResourceReq): GetUserRightsResourceReq = value.copy(
                unknownFields = ByteString.EMPTY
        )
        }
        private const val serialVersionUID: Long = 0L
    }
}
