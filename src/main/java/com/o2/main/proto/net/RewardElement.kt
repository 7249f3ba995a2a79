/*
 * Defines an immutable protobuf message for a reward entry, with nine string or 64-bit integer
 * fields and one optional nested message, plus the Wire adapter that converts it to and from the
 * wire format. Encoding runs through the companion ADAPTER, which sizes and writes only fields
 * that differ from their default, while decode rebuilds a new instance from tags read in any
 * order. Tags the adapter does not recognise are kept as raw bytes in unknownFields, written back
 * on encode, and compared in equals and hashCode. copy and redact derive new instances without
 * changing the original.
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

/**
 * Each constructor field maps to a fixed wire tag from 1 to 10; changing a tag number or adapter
 * breaks compatibility with data already encoded under the old numbering.
 */
@Suppress("SENSELESS_COMPARISON")
class RewardElement(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val img: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val svg: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    public val type: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    public val num: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    public val name: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    public val timelines: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subType",
        schemaIndex = 6
    )
    public val sub_type: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "businessId",
        schemaIndex = 7
    )
    public val business_id: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardId",
        schemaIndex = 8
    )
    public val reward_id: Long = 0L,
    @field:WireField(
        tag = 10,
        adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "svgResource",
        schemaIndex = 9
    )
    public val svg_resource: SecureResourceUrls? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RewardElement, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Always throws, so this type cannot be built through a builder; create instances with the
    // constructor or copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only when their unknown field bytes and all ten declared fields
    // match, so otherwise identical messages carrying different unrecognised tags compare unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RewardElement) return false
        if (unknownFields != other.unknownFields) return false
        if (img != other.img) return false
        if (svg != other.svg) return false
        if (type != other.type) return false
        if (num != other.num) return false
        if (name != other.name) return false
        if (timelines != other.timelines) return false
        if (sub_type != other.sub_type) return false
        if (business_id != other.business_id) return false
        if (reward_id != other.reward_id) return false
        if (svg_resource != other.svg_resource) return false
        return true
    }

    // Computes the hash once and caches it in the inherited hashCode field, folding each field in
    // with a multiplier of 37 in declaration order; a result that happens to be 0 is
    // indistinguishable from "not cached" and is recomputed on each call.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + img.hashCode()
            result = result * 37 + svg.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + num.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + timelines.hashCode()
            result = result * 37 + sub_type.hashCode()
            result = result * 37 + business_id.hashCode()
            result = result * 37 + reward_id.hashCode()
            result = result * 37 + (svg_resource?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before being printed, while the nested svg_resource
    // appears only when it is non-null; unknownFields are never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """img=${sanitize(img)}"""
        result += """svg=${sanitize(svg)}"""
        result += """type=${sanitize(type)}"""
        result += """num=$num"""
        result += """name=${sanitize(name)}"""
        result += """timelines=$timelines"""
        result += """sub_type=${sanitize(sub_type)}"""
        result += """business_id=${sanitize(business_id)}"""
        result += """reward_id=$reward_id"""
        if (svg_resource != null) result += """svg_resource=$svg_resource"""
        return result.joinToString(prefix = "RewardElement{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, unknownFields included, so copy(num = 5) keeps
    // every other field and any unrecognised bytes unchanged.
    public fun copy(
        img: String = this.img,
        svg: String = this.svg,
        type: String = this.type,
        num: Long = this.num,
        name: String = this.name,
        timelines: Long = this.timelines,
        sub_type: String = this.sub_type,
        business_id: String = this.business_id,
        reward_id: Long = this.reward_id,
        svg_resource: SecureResourceUrls? = this.svg_resource,
        unknownFields: ByteString = this.unknownFields
    ): RewardElement = RewardElement(img, svg, type, num, name, timelines, sub_type, business_id,
        reward_id, svg_resource, unknownFields)

    public companion object {
        // Exposed as a static field so Java callers and the reflective adapter lookup from other
        // messages' WireField annotations can reach it.
        @JvmField
        public val ADAPTER: ProtoAdapter<RewardElement> = object : ProtoAdapter<RewardElement>(
            FieldEncoding.LENGTH_DELIMITED,
            RewardElement::class,
            "type.googleapis.com/o2.net.RewardElement",
            Syntax.PROTO_3,
            null,
            "api/reward.proto"
        ) {
            // The sum must match exactly what encode writes, because it is used to size length
            // prefixes when this message is nested. With all defaults and empty unknownFields the
            // size is 0. With only img = "a" it is 3: one byte for the key, one for the length,
            // one for the character. With num = -1, INT64 uses a ten-byte varint, giving 11.
            override fun encodedSize(value: RewardElement): Int {
                var size = value.unknownFields.size
                // Under proto3 OMIT_IDENTITY rules an empty string or zero is the default and is
                // omitted from both size and output, so a receiver reads it back as the same
                // default.
                if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.img)
                if (value.svg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.svg)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.type)
                if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.num)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.name)
                if (value.timelines != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.timelines)
                if (value.sub_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_type)
                if (value.business_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.business_id)
                if (value.reward_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.reward_id)
                // The nested message is counted, and in encode written, only when present; an
                // absent value adds nothing rather than an empty length-delimited record.
                if (value.svg_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(10, value.svg_resource)
                return size
            }

            // Writes the fields in ascending tag order and appends the raw unknown bytes last, so
            // a decoded-then-encoded message keeps tags it did not understand.
            override fun encode(writer: ProtoWriter, value: RewardElement) {
                if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img)
                if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.svg)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name)
                if (value.timelines != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timelines)
                if (value.sub_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_type)
                if (value.business_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.business_id)
                if (value.reward_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.reward_id)
                if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 10, value.svg_resource)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are emitted in the
            // opposite order to the forward encode and the unknown bytes come first; the resulting
            // bytes read front to back as tags 1 through 10 followed by the unknown data, matching
            // the forward path.
            override fun encode(writer: ReverseProtoWriter, value: RewardElement) {
                writer.writeBytes(value.unknownFields)
                if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 10, value.svg_resource)
                if (value.reward_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.reward_id)
                if (value.business_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.business_id)
                if (value.sub_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_type)
                if (value.timelines != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timelines)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
                if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.svg)
                if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img)
            }

            // Each local starts at its proto3 default, so any tag absent from the input leaves
            // that field at "" or 0 or null.
            override fun decode(reader: ProtoReader): RewardElement {
                var img: String = ""
                var svg: String = ""
                var type: String = ""
                var num: Long = 0L
                var name: String = ""
                var timelines: Long = 0L
                var sub_type: String = ""
                var business_id: String = ""
                var reward_id: Long = 0L
                var svg_resource: SecureResourceUrls? = null
                // forEachTag calls the block once per tag in input order and returns the bytes
                // gathered by readUnknownField for unrecognised tags; because each case assigns, a
                // tag that appears more than once keeps only its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> img = ProtoAdapter.STRING.decode(reader)
                        2 -> svg = ProtoAdapter.STRING.decode(reader)
                        3 -> type = ProtoAdapter.STRING.decode(reader)
                        4 -> num = ProtoAdapter.INT64.decode(reader)
                        5 -> name = ProtoAdapter.STRING.decode(reader)
                        6 -> timelines = ProtoAdapter.INT64.decode(reader)
                        7 -> sub_type = ProtoAdapter.STRING.decode(reader)
                        8 -> business_id = ProtoAdapter.STRING.decode(reader)
                        9 -> reward_id = ProtoAdapter.INT64.decode(reader)
                        // Delegates to the nested type's adapter, which reads one length-delimited
                        // record for this tag.
                        10 -> svg_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments bind each decoded local to its matching constructor parameter,
                // so the positional order of the constructor does not affect decoding.
                return RewardElement(
                    img = img,
                    svg = svg,
                    type = type,
                    num = num,
                    name = name,
                    timelines = timelines,
                    sub_type = sub_type,
                    business_id = business_id,
                    reward_id = reward_id,
                    svg_resource = svg_resource,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts the nested svg_resource through its own adapter,
            // leaving a null value null; every other field is copied unchanged because none of
            // them is marked as redacted.
            override fun redact(value: RewardElement): RewardElement = value.copy(
                svg_resource = value.svg_resource?.let(SecureResourceUrls.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization version of this class at 0, so serialized instances stay
        // readable only while the field layout is unchanged.
        private const val serialVersionUID: Long = 0L
    }
}
