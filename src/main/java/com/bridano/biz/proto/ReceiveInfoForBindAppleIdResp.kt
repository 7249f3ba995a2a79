/*
 * Holds a two-field response (status, has_apple_id) and moves it to and from protobuf bytes
 * through the companion ADAPTER. Fields equal to their proto3 defaults, 0 and false, are left out
 * when encoding and restored on decode when their tags are absent. Unrecognised tags travel along
 * in unknownFields. The class is immutable: copy makes changed versions, and equals, hashCode and
 * toString are built from the same fields.
 */
package com.bridano.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class ReceiveInfoForBindAppleIdResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val status: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasAppleId",
        schemaIndex = 1,
    )
    val has_apple_id: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReceiveInfoForBindAppleIdResp, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReceiveInfoForBindAppleIdResp> = object :
                ProtoAdapter<ReceiveInfoForBindAppleIdResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReceiveInfoForBindAppleIdResp::class, 
            "type.googleapis.com/o2.net.ReceiveInfoForBindAppleIdResp", 
            Syntax.PROTO_3, 
            null, 
            "api/account_svc.proto"
        ) {
            // Must match what encode writes. Example: status 300 and has_apple_id true give 1+2
            // and 1+1, so 5 bytes plus unknownFields, while an all-default instance costs only
            // unknownFields.size.
            override fun encodedSize(value: ReceiveInfoForBindAppleIdResp): Int {
                var size = value.unknownFields.size
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.status)
                if (value.has_apple_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_apple_id)
                return size
            }

            // Tags go out in ascending order, followed by the preserved unknown bytes.
            override fun encode(writer: ProtoWriter, value: ReceiveInfoForBindAppleIdResp) {
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
                if (value.has_apple_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_apple_id)
                writer.writeBytes(value.unknownFields)
            }

            // Mirror of the forward encode: the reverse writer prepends, so writing unknownFields
            // first and tag 1 last yields the same bytes.
            override fun encode(writer: ReverseProtoWriter, value: ReceiveInfoForBindAppleIdResp) {
                writer.writeBytes(value.unknownFields)
                if (value.has_apple_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_apple_id)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
            }

            override fun decode(reader: ProtoReader): ReceiveInfoForBindAppleIdResp {
                var status: Int = 0
                var has_apple_id: Boolean = false
                // Any tag other than 1 or 2 is collected as raw bytes and returned here. A
                // repeated known tag keeps the last value decoded.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> status = ProtoAdapter.INT32.decode(reader)
                        2 -> has_apple_id = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReceiveInfoForBindAppleIdResp(
                    status = status,
                    has_apple_id = has_apple_id,
                    unknownFields = unknownFields
                )
            }

            // Drops unknownFields and keeps status and has_apple_id.
            override fun redact(value: ReceiveInfoForBindAppleIdResp): ReceiveInfoForBindAppleIdResp =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Always throws; changed instances come from copy instead.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReceiveInfoForBindAppleIdResp) return false
        // unknownFields take part in equality, so two messages with equal known fields but
        // different retained bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (has_apple_id != other.has_apple_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited hashCode field, where 0 marks not
        // yet computed, so a hash that works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + has_apple_id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """status=$status"""
        result += """has_apple_id=$has_apple_id"""
        return result.joinToString(prefix = "ReceiveInfoForBindAppleIdResp{", separator = ", ", postfix = "}")
    }

    public fun copy(
        status: Int = this.status,
        has_apple_id: Boolean = this.has_apple_id,
        unknownFields: ByteString = this.unknownFields,
    ): ReceiveInfoForBindAppleIdResp = ReceiveInfoForBindAppleIdResp(status, has_apple_id, unknownFields)
}
