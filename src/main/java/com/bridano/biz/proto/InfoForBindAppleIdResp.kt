/*
 * Holds a three-field response message (bind_code, status, has_apple_id) and converts it to and
 * from protobuf bytes through the ADAPTER in its companion. Encoding skips any field at its proto3
 * default, so an all-default instance writes only its unknownFields. Decoding restores those
 * defaults for absent tags and keeps unrecognised tags as raw bytes. Instances are immutable: copy
 * makes changed versions, and equals, hashCode and toString read the same three fields plus
 * unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class InfoForBindAppleIdResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bindCode",
        schemaIndex = 0,
    )
    val bind_code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val status: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasAppleId",
        schemaIndex = 2,
    )
    val has_apple_id: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<InfoForBindAppleIdResp, Nothing>(ADAPTER, unknownFields) {
    companion object {
        /**
         * The single adapter handed to the Message constructor; it fixes length-delimited framing,
         * proto3 rules and the schema file, and every encode, decode and redact for this type runs
         * through it.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<InfoForBindAppleIdResp> = object :
                ProtoAdapter<InfoForBindAppleIdResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            InfoForBindAppleIdResp::class, 
            "type.googleapis.com/o2.net.InfoForBindAppleIdResp", 
            Syntax.PROTO_3, 
            null, 
            "api/account_svc.proto"
        ) {
            // This must agree byte for byte with encode, because callers that frame the message
            // write this size before the body. Example: bind_code "ab", status 5 and has_apple_id
            // true give 1+1+2, 1+1 and 1+1, so 8 bytes plus unknownFields. A negative status such
            // as -1 costs 1+10, because INT32 sign-extends to a ten-byte varint.
            override fun encodedSize(value: InfoForBindAppleIdResp): Int {
                var size = value.unknownFields.size
                if (value.bind_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bind_code)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
                if (value.has_apple_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_apple_id)
                return size
            }

            // Writes the known fields in ascending tag order, each only when it differs from its
            // default, then appends unknownFields so bytes kept from a decode survive a round
            // trip.
            override fun encode(writer: ProtoWriter, value: InfoForBindAppleIdResp) {
                if (value.bind_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bind_code)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
                if (value.has_apple_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_apple_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end backwards, so these steps run opposite
            // to the forward encode in order to produce the same byte sequence.
            override fun encode(writer: ReverseProtoWriter, value: InfoForBindAppleIdResp) {
                writer.writeBytes(value.unknownFields)
                if (value.has_apple_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_apple_id)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
                if (value.bind_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bind_code)
            }

            override fun decode(reader: ProtoReader): InfoForBindAppleIdResp {
                var bind_code: String = ""
                var status: Int = 0
                var has_apple_id: Boolean = false
                // forEachTag reads tags to the end of the message and returns the bytes gathered
                // by readUnknownField. A tag seen twice keeps its last value, and an absent tag
                // leaves the default set above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> bind_code = ProtoAdapter.STRING.decode(reader)
                        2 -> status = ProtoAdapter.INT32.decode(reader)
                        3 -> has_apple_id = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return InfoForBindAppleIdResp(
                    bind_code = bind_code,
                    status = status,
                    has_apple_id = has_apple_id,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields and keeps the three known fields unchanged.
            override fun redact(value: InfoForBindAppleIdResp): InfoForBindAppleIdResp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InfoForBindAppleIdResp) return false
        if (unknownFields != other.unknownFields) return false
        if (bind_code != other.bind_code) return false
        if (status != other.status) return false
        if (has_apple_id != other.has_apple_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
        // result that is itself 0 is recomputed on every call. Fields are combined in the same
        // order that equals checks them.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + bind_code.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + has_apple_id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // bind_code passes through sanitize, while the number and the boolean are printed as they
        // are; unknownFields never appear in the text.
        result += """bind_code=${sanitize(bind_code)}"""
        result += """status=$status"""
        result += """has_apple_id=$has_apple_id"""
        return result.joinToString(prefix = "InfoForBindAppleIdResp{", separator = ", ", postfix = "}")
    }

    public fun copy(
        bind_code: String = this.bind_code,
        status: Int = this.status,
        has_apple_id: Boolean = this.has_apple_id,
        unknownFields: ByteString = this.unknownFields,
    ): InfoForBindAppleIdResp = InfoForBindAppleIdResp(bind_code, status, has_apple_id, unknownFields)
}
