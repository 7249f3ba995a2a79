/*
 * Carries a single icon_name string as a protobuf message, with the companion ADAPTER converting
 * it to and from binary. Encoding omits the field when the name is empty, so an empty name and a
 * missing one decode the same. Unknown tags found while decoding are kept and written back after
 * the name. equals and hashCode include those unknown bytes, while toString shows only the
 * sanitized name.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The JSON form names the field iconName, while the proto field name keeps the underscore.
 */
class PbLocalIosIconReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "iconName",
        schemaIndex = 0
    )
    val icon_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalIosIconReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; build changed instances with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(icon_name: String = this.icon_name, unknownFields: ByteString = this.unknownFields):
            PbLocalIosIconReq = PbLocalIosIconReq(icon_name, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalIosIconReq) return false
        // Unknown bytes count toward equality, so equal names alone are not enough.
        if (unknownFields != other.unknownFields) return false
        if (icon_name != other.icon_name) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class after the first computation; 0 doubles as the not-yet-computed
        // marker, so a true hash of 0 is recomputed each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + icon_name.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """icon_name=${sanitize(icon_name)}"""
        return result.joinToString(prefix = "PbLocalIosIconReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalIosIconReq> = object : ProtoAdapter<PbLocalIosIconReq>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLocalIosIconReq::class,
            "type.googleapis.com/o2.local.PbLocalIosIconReq",
            Syntax.PROTO_3,
            null,
            "pb_local_req.proto"
        ) {
            override fun encodedSize(`value`: PbLocalIosIconReq): Int {
                var size = value.unknownFields.size
                // For example, icon_name "home" adds 6 bytes: one key byte for tag 1, one length
                // byte and four characters.
                if (value.icon_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_name)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PbLocalIosIconReq) {
                if (value.icon_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_name)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PbLocalIosIconReq) {
                // Unknown bytes are written first for the reverse writer, so they end up after the
                // name, as in the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.icon_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_name)
            }

            override fun decode(reader: ProtoReader): PbLocalIosIconReq {
                var icon_name: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the last value wins.
                        1 -> icon_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalIosIconReq(
                    icon_name = icon_name,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the name is kept as is.
            override fun redact(`value`: PbLocalIosIconReq): PbLocalIosIconReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
