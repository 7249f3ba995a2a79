/*
 * Defines an immutable proto3 request message with six string fields and one boolean, together
 * with the ProtoAdapter that sizes, writes, reads and redacts it. A field equal to its default
 * (empty string or false) is left off the wire, and decoding fills missing tags with those same
 * defaults. As a result, an absent field and an explicitly empty one look the same once decoded.
 * Tags the decoder does not recognise are kept in unknownFields, both encoders write them back,
 * and equals, hashCode and copy all carry them along.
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

/**
 * Tags 10 to 16 follow the constructor order, matching schemaIndex 0 to 6. The jsonName values
 * give camelCase JSON keys for the snake_case properties, while cou and vpn keep their own names.
 */
class GetNewCouReq(
    @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
    )
    val cou: String = "",
    @field:WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "storefrontCou",
            schemaIndex = 1
    )
    val storefront_cou: String = "",
    @field:WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "skproductCou",
            schemaIndex = 2
    )
    val skproduct_cou: String = "",
    @field:WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sysCou",
            schemaIndex = 3
    )
    val sys_cou: String = "",
    @field:WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sysLan",
            schemaIndex = 4
    )
    val sys_lan: String = "",
    @field:WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sysTimezone",
            schemaIndex = 5
    )
    val sys_timezone: String = "",
    @field:WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 6
    )
    val vpn: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetNewCouReq, Nothing>(ADAPTER, unknownFields) {

    // Always throws AssertionError, so build instances with the constructor or copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetNewCouReq) return false
        // unknownFields takes part in equality, so two messages with identical known fields but
        // different preserved unknown bytes are not equal.
        return unknownFields == other.unknownFields
                && cou == other.cou
                && storefront_cou == other.storefront_cou
                && skproduct_cou == other.skproduct_cou
                && sys_cou == other.sys_cou
                && sys_lan == other.sys_lan
                && sys_timezone == other.sys_timezone
                && vpn == other.vpn
    }

    // super.hashCode caches the result, and 0 means not yet computed, so a hash that really comes
    // out as 0 is recomputed on every call.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step folds one field in as result * 37 + fieldHash, starting from the
            // unknownFields hash, so field order changes the outcome.
            result = result * 37 + cou.hashCode()
            result = result * 37 + storefront_cou.hashCode()
            result = result * 37 + skproduct_cou.hashCode()
            result = result * 37 + sys_cou.hashCode()
            result = result * 37 + sys_lan.hashCode()
            result = result * 37 + sys_timezone.hashCode()
            result = result * 37 + vpn.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String values go through sanitize before being joined, while vpn is printed as is.
        // Unknown fields are never shown.
        result += """cou=${sanitize(cou)}"""
        result += """storefront_cou=${sanitize(storefront_cou)}"""
        result += """skproduct_cou=${sanitize(skproduct_cou)}"""
        result += """sys_cou=${sanitize(sys_cou)}"""
        result += """sys_lan=${sanitize(sys_lan)}"""
        result += """sys_timezone=${sanitize(sys_timezone)}"""
        result += """vpn=$vpn"""
        return result.joinToString(prefix = "GetNewCouReq{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps the current value, including unknownFields. redact relies on
    // this to replace only that one property.
    fun copy(
        cou: String = this.cou,
        storefront_cou: String = this.storefront_cou,
        skproduct_cou: String = this.skproduct_cou,
        sys_cou: String = this.sys_cou,
        sys_lan: String = this.sys_lan,
        sys_timezone: String = this.sys_timezone,
        vpn: Boolean = this.vpn,
        unknownFields: ByteString = this.unknownFields
    ): GetNewCouReq = GetNewCouReq(cou, storefront_cou, skproduct_cou, sys_cou, sys_lan,
        sys_timezone, vpn, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a plain static field for Java callers. The adapter is
        // registered as length-delimited proto3 with its type URL, no identity value and its
        // source .proto path.
        @JvmField
        val ADAPTER: ProtoAdapter<GetNewCouReq> = object : ProtoAdapter<GetNewCouReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetNewCouReq::class, 
            "type.googleapis.com/comm.api.platform.cou.GetNewCouReq", 
            Syntax.PROTO_3, 
            null, 
            "protobuf/api/platform/cou.proto"
        ) {
            // This must skip exactly the fields encode skips, or a length prefix computed from it
            // would not match the bytes written. For example, cou="ab" alone gives 1 key byte for
            // tag 10, 1 length byte and 2 data bytes, 4 in total. vpn=true adds 3 more, because
            // tag 16's key needs a two-byte varint.
            override fun encodedSize(value: GetNewCouReq): Int {
                var size = value.unknownFields.size
                if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cou)
                if (value.storefront_cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.storefront_cou)
                if (value.skproduct_cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.skproduct_cou)
                if (value.sys_cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.sys_cou)
                if (value.sys_lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.sys_lan)
                if (value.sys_timezone != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.sys_timezone)
                if (value.vpn != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(16, value.vpn)
                return size
            }

            // The forward writer emits known fields in ascending tag order and appends the
            // preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: GetNewCouReq) {
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cou)
                if (value.storefront_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.storefront_cou)
                if (value.skproduct_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.skproduct_cou)
                if (value.sys_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sys_cou)
                if (value.sys_lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.sys_lan)
                if (value.sys_timezone != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sys_timezone)
                if (value.vpn != false) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.vpn)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the end backwards, so the steps run in mirror
            // order: unknown bytes first, then tags 16 down to 10. This yields the same byte
            // sequence as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: GetNewCouReq) {
                writer.writeBytes(value.unknownFields)
                if (value.vpn != false) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.vpn)
                if (value.sys_timezone != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sys_timezone)
                if (value.sys_lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.sys_lan)
                if (value.sys_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sys_cou)
                if (value.skproduct_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.skproduct_cou)
                if (value.storefront_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.storefront_cou)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cou)
            }

            // Locals start at the proto3 defaults, so any tag absent from the input leaves its
            // field empty or false.
            override fun decode(reader: ProtoReader): GetNewCouReq {
                var cou: String = ""
                var storefront_cou: String = ""
                var skproduct_cou: String = ""
                var sys_cou: String = ""
                var sys_lan: String = ""
                var sys_timezone: String = ""
                var vpn: Boolean = false
                // forEachTag returns the bytes gathered by readUnknownField for unrecognised tags.
                // If a known tag appears more than once, the later assignment overwrites the
                // earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        10 -> cou = ProtoAdapter.STRING.decode(reader)
                        11 -> storefront_cou = ProtoAdapter.STRING.decode(reader)
                        12 -> skproduct_cou = ProtoAdapter.STRING.decode(reader)
                        13 -> sys_cou = ProtoAdapter.STRING.decode(reader)
                        14 -> sys_lan = ProtoAdapter.STRING.decode(reader)
                        15 -> sys_timezone = ProtoAdapter.STRING.decode(reader)
                        16 -> vpn = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetNewCouReq(
                    cou = cou,
                    storefront_cou = storefront_cou,
                    skproduct_cou = skproduct_cou,
                    sys_cou = sys_cou,
                    sys_lan = sys_lan,
                    sys_timezone = sys_timezone,
                    vpn = vpn,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; every known field survives redaction unchanged.
            override fun redact(value: GetNewCouReq): GetNewCouReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // A fixed serialization version for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
