/*
 * Holds one rights entry as an immutable proto3 message of seven string fields, and converts it to
 * and from the protobuf wire format through the companion ADAPTER. Each string defaults to empty,
 * and empty values are left out when encoding, so an absent field and an empty one decode to the
 * same value. Decoding keeps the bytes of unrecognised tags in unknownFields; encode writes them
 * back out, and equals and hashCode take them into account. Changes go through copy, because
 * newBuilder always throws.
 */
package com.o2.main.proto.net

import com.squareup.wire.WireField

/**
 * Field tags are 1, 2, 3, 5, 8, 9 and 10, while schemaIndex counts 0 to 6 in declaration order.
 * The tag numbers, not the property order, fix the bytes on the wire, so changing a tag makes data
 * already encoded under the old number decode into unknownFields instead.
 */
class VisibleRightsItem(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rightsCode",
        schemaIndex = 0,
    )
    val rights_code: String = "",
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "belongTo",
        schemaIndex = 1,
    )
    val belong_to: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "belongToDeeplink",
        schemaIndex = 2,
    )
    val belong_to_deeplink: String = "",
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val title: String = "",
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "appConfig",
        schemaIndex = 4,
    )
    val app_config: String = "",
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "guideText",
        schemaIndex = 5,
    )
    val guide_text: String = "",
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "guideImage",
        schemaIndex = 6,
    )
    val guide_image: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : com.squareup.wire.Message<VisibleRightsItem, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so a new value must be built with the constructor or with
    // copy.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VisibleRightsItem) return false
        // Retained unknown bytes count toward equality: two items with the same seven strings but
        // different unknownFields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (rights_code != other.rights_code) return false
        if (belong_to != other.belong_to) return false
        if (belong_to_deeplink != other.belong_to_deeplink) return false
        if (title != other.title) return false
        if (app_config != other.app_config) return false
        if (guide_text != other.guide_text) return false
        if (guide_image != other.guide_image) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a value whose hash really is 0 is recomputed on every call with the same result. Each
        // step multiplies the running total by 37 and adds the next field's hash, and an empty
        // string hashes to 0, so it only scales the earlier total.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rights_code.hashCode()
            result = result * 37 + belong_to.hashCode()
            result = result * 37 + belong_to_deeplink.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + app_config.hashCode()
            result = result * 37 + guide_text.hashCode()
            result = result * 37 + guide_image.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Lists all seven fields even when they are empty, unlike
        // VoiceChangerEffectConfig.toString, which skips a null field; unknownFields is not
        // printed.
        val result = mutableListOf<String>()
        result += """rights_code=${com.squareup.wire.internal.sanitize(rights_code)}"""
        result += """belong_to=${com.squareup.wire.internal.sanitize(belong_to)}"""
        result += """belong_to_deeplink=${com.squareup.wire.internal.sanitize(belong_to_deeplink)}"""
        result += """title=${com.squareup.wire.internal.sanitize(title)}"""
        result += """app_config=${com.squareup.wire.internal.sanitize(app_config)}"""
        result += """guide_text=${com.squareup.wire.internal.sanitize(guide_text)}"""
        result += """guide_image=${com.squareup.wire.internal.sanitize(guide_image)}"""
        return result.joinToString(prefix = "VisibleRightsItem{", separator = ", ", postfix =
        "}")
    }

    // Any argument left out keeps its current value, including unknownFields, so a copy re-encodes
    // the unknown bytes it carries.
    fun copy(
        rights_code: String = this.rights_code,
        belong_to: String = this.belong_to,
        belong_to_deeplink: String = this.belong_to_deeplink,
        title: String = this.title,
        app_config: String = this.app_config,
        guide_text: String = this.guide_text,
        guide_image: String = this.guide_image,
        unknownFields: okio.ByteString = this.unknownFields,
    ): VisibleRightsItem = VisibleRightsItem(rights_code, belong_to, belong_to_deeplink, title, app_config,
        guide_text, guide_image, unknownFields)

    companion object {
        // LENGTH_DELIMITED means that, when this item is nested in another message, it is written
        // as a length-prefixed block; the type URL and the proto path identify it in the schema.
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<VisibleRightsItem> =
            object : com.squareup.wire.ProtoAdapter<VisibleRightsItem>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            VisibleRightsItem::class,
            "type.googleapis.com/o2.net.VisibleRightsItem",
            com.squareup.wire.Syntax.PROTO_3,
            null,
            "api/rights_svc.proto"
        ) {
            // Must skip exactly the fields that encode skips, or the length prefix an enclosing
            // message writes would not match the bytes. For example, with only rights_code = "ab"
            // and no unknown fields: the key for tag 1 is (1 shl 3) or 2 = 10, one byte; the
            // length 2 is one byte; and there are two data bytes, so the size is 4.
            override fun encodedSize(`value`: VisibleRightsItem): Int {
                var result = value.unknownFields.size
                if (value.rights_code != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.rights_code)
                if (value.belong_to != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.belong_to)
                if (value.belong_to_deeplink != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.belong_to_deeplink)
                if (value.title != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(5, value.title)
                if (value.app_config != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_config)
                if (value.guide_text != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(9, value.guide_text)
                if (value.guide_image != "") result += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(10, value.guide_image)
                return result
            }

            override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: VisibleRightsItem) {
                // Skipping "" follows proto3's rule of not writing default values, matching the
                // OMIT_IDENTITY label on each field.
                if (value.rights_code != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_code)
                if (value.belong_to != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.belong_to)
                if (value.belong_to_deeplink != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.belong_to_deeplink)
                if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title)
                if (value.app_config != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_config)
                if (value.guide_text != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 9, value.guide_text)
                if (value.guide_image != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 10, value.guide_image)
                // Retained unknown bytes are appended after all known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: VisibleRightsItem) {
                // ReverseProtoWriter builds output from back to front, so writing the unknown
                // bytes first and the tags in descending order produces the same byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.guide_image != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 10, value.guide_image)
                if (value.guide_text != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 9, value.guide_text)
                if (value.app_config != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_config)
                if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title)
                if (value.belong_to_deeplink != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.belong_to_deeplink)
                if (value.belong_to != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.belong_to)
                if (value.rights_code != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_code)
            }

            override fun decode(reader: com.squareup.wire.ProtoReader): VisibleRightsItem {
                // Each local starts at "", so a field missing from the input stays empty in the
                // result.
                var rights_code: String = ""
                var belong_to: String = ""
                var belong_to_deeplink: String = ""
                var title: String = ""
                var app_config: String = ""
                var guide_text: String = ""
                var guide_image: String = ""
                // forEachTag visits every field in the input and returns the bytes gathered by
                // readUnknownField. Tags 4, 6 and 7, and any other number not listed, land there.
                // If a tag appears more than once, the last value wins because each branch
                // overwrites the local.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> rights_code = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    2 -> belong_to = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    3 -> belong_to_deeplink = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    5 -> title = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    8 -> app_config = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    9 -> guide_text = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    10 -> guide_image = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return VisibleRightsItem(
                    rights_code = rights_code,
                    belong_to = belong_to,
                    belong_to_deeplink = belong_to_deeplink,
                    title = title,
                    app_config = app_config,
                    guide_text = guide_text,
                    guide_image = guide_image,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; none of the seven strings is cleared, so a
            // redacted item still carries all its text.
            override fun redact(`value`: VisibleRightsItem): VisibleRightsItem =
                value.copy(unknownFields = okio.ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
