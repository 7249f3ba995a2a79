/*
 * Defines the response message, which carries a single string, new_cou, under tag 10, together
 * with its ProtoAdapter. It follows the same rules as the request. An empty new_cou is left off
 * the wire and decodes back to an empty string, and unrecognised tags are kept in unknownFields
 * and written again on encode. Equality and hashing include those preserved bytes.
 */
package com.evmevik.comm.api.platform.cou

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

class GetNewCouRsp(
    @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "newCou",
            schemaIndex = 0
    )
    val new_cou: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetNewCouRsp, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws AssertionError, so create instances through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetNewCouRsp) return false
        // The preserved unknown bytes must match as well as new_cou for two responses to be equal.
        return unknownFields == other.unknownFields
                && new_cou == other.new_cou
    }

    /**
     * The hash is cached in super.hashCode with 0 meaning not yet computed, so a true hash of 0 is
     * recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + new_cou.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """new_cou=${sanitize(new_cou)}"""
        return result.joinToString(prefix = "GetNewCouRsp{", separator = ", ", postfix = "}")
    }

    fun copy(new_cou: String = this.new_cou, unknownFields: ByteString = this.unknownFields):
            GetNewCouRsp = GetNewCouRsp(new_cou, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetNewCouRsp> = object : ProtoAdapter<GetNewCouRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetNewCouRsp::class, 
            "type.googleapis.com/comm.api.platform.cou.GetNewCouRsp", 
            Syntax.PROTO_3, 
            null, 
            "protobuf/api/platform/cou.proto"
        ) {
            // Must agree with encode on when new_cou is skipped. For example, new_cou="xyz" costs
            // 1 key byte, 1 length byte and 3 data bytes, 5 in total, plus the size of any unknown
            // bytes.
            override fun encodedSize(value: GetNewCouRsp): Int {
                var size = value.unknownFields.size
                if (value.new_cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.new_cou)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetNewCouRsp) {
                if (value.new_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.new_cou)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writing puts the unknown bytes down first so that in the final output they
            // follow tag 10, as in the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: GetNewCouRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.new_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.new_cou)
            }

            override fun decode(reader: ProtoReader): GetNewCouRsp {
                var new_cou: String = ""
                // Unrecognised tags are collected into the returned bytes, and a repeated tag 10
                // leaves only its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        10 -> new_cou = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetNewCouRsp(
                    new_cou = new_cou,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops only unknownFields; new_cou is kept.
            override fun redact(value: GetNewCouRsp): GetNewCouRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
