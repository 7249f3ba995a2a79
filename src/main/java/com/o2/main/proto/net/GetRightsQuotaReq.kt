/*
 * Holds a one-field proto3 request carrying a rights_code string and turns it into wire bytes and
 * back through the companion ADAPTER. An empty string is the default and is left off the wire.
 * Unrecognised tags are kept in unknownFields and written back out on encode.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * rights_code is field 1 and defaults to the empty string, which is the value decode produces when
 * tag 1 is missing.
 */
public class GetRightsQuotaReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "rightsCode",
        label = OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val rights_code: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRightsQuotaReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so copy(rights_code = "x") keeps the existing
     * unknownFields.
     */
    public fun copy(rights_code: String = this.rights_code, unknownFields: ByteString =
            this.unknownFields): GetRightsQuotaReq = GetRightsQuotaReq(rights_code, unknownFields)

    /**
     * Two requests with the same rights_code but different unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRightsQuotaReq) return false
        if (unknownFields != other.unknownFields) return false
        if (rights_code != other.rights_code) return false
        return true
    }

    /**
     * The cache field treats 0 as not yet computed, so a hash that comes out as 0 is recomputed on
     * each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rights_code.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * rights_code is always printed through sanitize, even when it is empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """rights_code=${sanitize(rights_code)}"""
        return result.joinToString(prefix = "GetRightsQuotaReq{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetRightsQuotaReq> = object :
                ProtoAdapter<GetRightsQuotaReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRightsQuotaReq::class, 
            "type.googleapis.com/o2.net.GetRightsQuotaReq", 
            PROTO_3, 
            null, 
            "api/rights_svc.proto"
        ) {
            // An empty rights_code adds nothing, so an instance with "" and no unknown bytes has
            // an encoded size of 0.
            override fun encodedSize(value: GetRightsQuotaReq): Int {
                var size = value.unknownFields.size
                if (value.rights_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.rights_code)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRightsQuotaReq) {
                if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.rights_code)
                writer.writeBytes(value.unknownFields)
            }

            // Writes in reverse order, unknown bytes first, because the reverse writer fills its
            // output from the end.
            override fun encode(writer: ReverseProtoWriter, value: GetRightsQuotaReq) {
                writer.writeBytes(value.unknownFields)
                if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.rights_code)
            }

            // If tag 1 appears more than once, the last value read wins.
            override fun decode(reader: ProtoReader): GetRightsQuotaReq {
                var rights_code: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rights_code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRightsQuotaReq(
                    rights_code = rights_code,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; rights_code is kept as it is.
            override fun redact(value: GetRightsQuotaReq): GetRightsQuotaReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
