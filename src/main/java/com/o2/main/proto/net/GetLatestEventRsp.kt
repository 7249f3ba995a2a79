/*
 * Holds a proto3 response with three numbers: event_type and user_vip_level as int32 and
 * user_vip_exp as int64. The companion ADAPTER computes sizes, encodes and decodes them. A field
 * equal to zero is treated as absent, so it is neither counted nor written, and a missing tag
 * decodes back to zero. Unknown tags are kept in unknownFields, which are written after the known
 * fields and take part in equals and hashCode. Instances are immutable, and copy makes changed
 * versions.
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
import okio.ByteString

class GetLatestEventRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventType",
        schemaIndex = 0,
    )
    val event_type: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userVipLevel",
        schemaIndex = 1,
    )
    val user_vip_level: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userVipExp",
        schemaIndex = 2,
    )
    val user_vip_exp: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLatestEventRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so changed instances have to come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetLatestEventRsp) return false
        // Differing preserved unknown bytes make otherwise equal messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (event_type != other.event_type) return false
        if (user_vip_level != other.user_vip_level) return false
        if (user_vip_exp != other.user_vip_exp) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached hash lives in the inherited hashCode field, where 0 means not yet computed,
        // so a hash that really is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + event_type.hashCode()
            result = result * 37 + user_vip_level.hashCode()
            result = result * 37 + user_vip_exp.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are printed even when zero, for example GetLatestEventRsp{event_type=0,
        // user_vip_level=0, user_vip_exp=0}.
        result += """event_type=$event_type"""
        result += """user_vip_level=$user_vip_level"""
        result += """user_vip_exp=$user_vip_exp"""
        return result.joinToString(prefix = "GetLatestEventRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        event_type: Int = this.event_type,
        user_vip_level: Int = this.user_vip_level,
        user_vip_exp: Long = this.user_vip_exp,
        unknownFields: ByteString = this.unknownFields,
    ): GetLatestEventRsp = GetLatestEventRsp(event_type, user_vip_level, user_vip_exp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetLatestEventRsp> = object : ProtoAdapter<GetLatestEventRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetLatestEventRsp::class, 
            "type.googleapis.com/o2.net.vipsvc.GetLatestEventRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/vip_svc.proto"
        ) {
            override fun encodedSize(value: GetLatestEventRsp): Int {
                var size = value.unknownFields.size
                // Example: event_type 1, user_vip_level 0 and user_vip_exp 300 give 2 bytes (key
                // plus one varint byte), then nothing, then 3 bytes (key plus two varint bytes),
                // for 5 bytes plus any unknown bytes.
                if (value.event_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.event_type)
                if (value.user_vip_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.user_vip_level)
                // The Long default is compared as 0L, and a negative value costs a 10-byte varint
                // like the int32 fields.
                if (value.user_vip_exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.user_vip_exp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetLatestEventRsp) {
                if (value.event_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.event_type)
                if (value.user_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.user_vip_level)
                if (value.user_vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.user_vip_exp)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so unknown bytes come first and tag 1 comes
            // last here, giving the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GetLatestEventRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.user_vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.user_vip_exp)
                if (value.user_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.user_vip_level)
                if (value.event_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.event_type)
            }

            override fun decode(reader: ProtoReader): GetLatestEventRsp {
                var event_type = 0
                var user_vip_level = 0
                var user_vip_exp = 0L
                // Each variable starts at zero, so a tag missing from the input leaves its field
                // zero, and a repeated tag keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> event_type = ProtoAdapter.INT32.decode(reader)
                        2 -> user_vip_level = ProtoAdapter.INT32.decode(reader)
                        3 -> user_vip_exp = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetLatestEventRsp(
                    event_type = event_type,
                    user_vip_level = user_vip_level,
                    user_vip_exp = user_vip_exp,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed, and all three numeric fields are kept as they
            // are.
            override fun redact(value: GetLatestEventRsp): GetLatestEventRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
