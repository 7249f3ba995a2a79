/*
 * Holds a proto3 message of seven string fields with tags 1 to 7, plus any unrecognised bytes kept
 * as unknownFields, and a Wire ProtoAdapter that sizes, encodes, decodes and redacts it. Decoding
 * reads tags into local defaults and then builds one immutable instance. Both encoders skip empty
 * strings, so an empty value and a missing field look the same on the wire. The base class caches
 * the hash code. There is no builder, so changed values are made with copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every string defaults to empty. Because empty fields are never written, an instance with all
 * fields empty and no unknown bytes encodes to zero bytes.
 */
class ShowRightsResource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val name: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val icon: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val desc: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val code: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "descText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val desc_text: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "nonDescText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val non_desc_text: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "smallIcon",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val small_icon: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ShowRightsResource, Nothing>(ADAPTER, unknownFields) {
    // Calling this always throws AssertionError. Callers change values through copy instead.
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Any argument left out keeps the current value, unknownFields included, so a copy carries
    // unrecognised bytes forward unless it is given an empty ByteString.
    fun copy(
        name: String = this.name,
        icon: String = this.icon,
        desc: String = this.desc,
        code: String = this.code,
        desc_text: String = this.desc_text,
        non_desc_text: String = this.non_desc_text,
        small_icon: String = this.small_icon,
        unknownFields: ByteString = this.unknownFields
    ) = ShowRightsResource(name, icon, desc, code, desc_text, non_desc_text, small_icon, unknownFields)

    // Unknown bytes are compared before the named fields. Two messages with equal strings but
    // different unrecognised fields are therefore not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShowRightsResource) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (desc != other.desc) return false
        if (code != other.code) return false
        if (desc_text != other.desc_text) return false
        if (non_desc_text != other.non_desc_text) return false
        if (small_icon != other.small_icon) return false
        return true
    }

    override fun hashCode(): Int {
        // A value of 0 in the inherited cache means the hash has not been computed yet. If the
        // real hash happens to be 0, it is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The field order here must stay the same as in equals. With all strings empty, each
            // String hashCode is 0, so the result is unknownFields.hashCode() multiplied by 37
            // seven times.
            result = result * 37 + name.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + desc.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + desc_text.hashCode()
            result = result * 37 + non_desc_text.hashCode()
            result = result * 37 + small_icon.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Each string value passes through Wire's sanitize before it is joined. Unknown fields are not
    // printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """name=${sanitize(name)}"""
        result += """icon=${sanitize(icon)}"""
        result += """desc=${sanitize(desc)}"""
        result += """code=${sanitize(code)}"""
        result += """desc_text=${sanitize(desc_text)}"""
        result += """non_desc_text=${sanitize(non_desc_text)}"""
        result += """small_icon=${sanitize(small_icon)}"""
        return result.joinToString(prefix = "ShowRightsResource{", separator = ", ", postfix = "}")
    }
    companion object Companion {
        /**
         * JvmField exposes ADAPTER to Java as a plain static field. The Message constructor above
         * also receives this same adapter.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ShowRightsResource> = object : ProtoAdapter<ShowRightsResource>(
            FieldEncoding.LENGTH_DELIMITED,
            ShowRightsResource::class,
            "type.googleapis.com/o2.net.ShowRightsResource",
            Syntax.PROTO_3,
            null,
            "api/rights_svc.proto"
        ) {
            // This must count exactly the bytes that encode writes, or length-prefixed nesting
            // breaks. For example, name "ab" with every other field empty gives one tag byte, one
            // length byte and two content bytes, for a total of 4.
            override fun encodedSize(value: ShowRightsResource): Int {
                var size = value.unknownFields.size
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
                if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.desc)
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.code)
                if (value.desc_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.desc_text)
                if (value.non_desc_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.non_desc_text)
                if (value.small_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.small_icon)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, value: ShowRightsResource) {
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
                if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.code)
                if (value.desc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.desc_text)
                if (value.non_desc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.non_desc_text)
                if (value.small_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.small_icon)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end. Writing unknown bytes first and
            // tags in descending order gives the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ShowRightsResource) {
                writer.writeBytes(value.unknownFields)
                if (value.small_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.small_icon)
                if (value.non_desc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.non_desc_text)
                if (value.desc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.desc_text)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.code)
                if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // The locals start at the proto3 defaults, so any tag that never appears leaves its
            // field empty.
            override fun decode(reader: ProtoReader): ShowRightsResource {
                var name: String = ""
                var icon: String = ""
                var desc: String = ""
                var code: String = ""
                var desc_text: String = ""
                var non_desc_text: String = ""
                var small_icon: String = ""
                // forEachTag runs the block once for each tag it reads and returns the bytes
                // collected by readUnknownField. Tags outside 1 to 7 are kept rather than dropped,
                // and they reappear when the message is encoded again.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag occurs more than once, the later value overwrites the earlier
                        // one.
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> icon = ProtoAdapter.STRING.decode(reader)
                        3 -> desc = ProtoAdapter.STRING.decode(reader)
                        4 -> code = ProtoAdapter.STRING.decode(reader)
                        5 -> desc_text = ProtoAdapter.STRING.decode(reader)
                        6 -> non_desc_text = ProtoAdapter.STRING.decode(reader)
                        7 -> small_icon = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments make each decoded local go to its own field, whatever order the
                // tags arrived in.
                return ShowRightsResource(
                    name = name,
                    icon = icon,
                    desc = desc,
                    code = code,
                    desc_text = desc_text,
                    non_desc_text = non_desc_text,
                    small_icon = small_icon,
                    unknownFields = unknownFields
                )
            }

            // All seven strings are kept unchanged. Only the unrecognised bytes are cleared,
            // because none of the fields is marked as redacted.
            override fun redact(value: ShowRightsResource): ShowRightsResource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * This fixes the serialization version at 0 for this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
