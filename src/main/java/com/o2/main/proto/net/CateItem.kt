/*
 * Holds an immutable proto3 message of four strings and a string-to-string map, together with the
 * Wire ProtoAdapter that sizes, encodes, decodes and redacts it. Decode collects fields into
 * locals and then builds the message, while encode writes the known fields in tag order followed
 * by the unrecognized bytes kept from decoding. The map travels as repeated entry records under
 * tag 5, through a lazily built map adapter shared by sizing, both encoders and decode.
 * encodedSize must agree byte for byte with encode, so a field change must touch every adapter
 * method plus equals, hashCode, toString and copy.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import java.io.IOException

/**
 * All four strings default to empty and are omitted on the wire when empty, so an empty value and
 * an absent field decode to the same message.
 */
public class CateItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val icon: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val cate: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val deeplink: String = "",
    unlock_text: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CateItem, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 5,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "unlockText",
        schemaIndex = 4,
    )
    /**
     * The map is copied on construction, so the mutable map that decode fills cannot change this
     * property afterwards.
     */
    public val unlock_text: Map<String, String> = immutableCopyOf("unlock_text", unlock_text)

    /**
     * Calling newBuilder always throws; use copy with named arguments to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CateItem) return false
        if (unknownFields != other.unknownFields) return false
        if (icon != other.icon) return false
        if (cate != other.cate) return false
        if (name != other.name) return false
        if (deeplink != other.deeplink) return false
        // Map equality ignores entry order, so maps decoded from differently ordered entries still
        // compare equal, and hashCode agrees because a map's hash is the sum of its entry hashes.
        if (unlock_text != other.unlock_text) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited field, with zero meaning not yet computed; each
        // field is folded in by multiplying by 37 and adding, so field order affects the value.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + cate.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + deeplink.hashCode()
            result = result * 37 + unlock_text.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The strings are always listed, even when empty, while the map appears only when it has
        // entries and is printed without sanitize.
        result += """icon=${sanitize(icon)}"""
        result += """cate=${sanitize(cate)}"""
        result += """name=${sanitize(name)}"""
        result += """deeplink=${sanitize(deeplink)}"""
        if (unlock_text.isNotEmpty()) result += """unlock_text=$unlock_text"""
        return result.joinToString(prefix = "CateItem{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields is kept by default, so a copy re-emits unrecognized tags unless an empty
     * ByteString is passed, as redact does.
     */
    public fun copy(
        icon: String = this.icon,
        cate: String = this.cate,
        name: String = this.name,
        deeplink: String = this.deeplink,
        unlock_text: Map<String, String> = this.unlock_text,
        unknownFields: ByteString = this.unknownFields,
    ): CateItem = CateItem(icon, cate, name, deeplink, unlock_text, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<CateItem> = object : ProtoAdapter<CateItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            CateItem::class, 
            "type.googleapis.com/o2.net.CateItem", 
            Syntax.PROTO_3, 
            null, 
            "api/sticker_svc.proto"
        ) {
            // The map adapter is created on first use and reused afterwards; it writes each entry
            // as a nested record holding key and value, so an empty map produces no bytes.
            public val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            public override fun encodedSize(`value`: CateItem): Int {
                var size = value.unknownFields.size
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon)
                if (value.cate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.cate)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.deeplink)
                // Each map entry is counted as its own tagged, length-prefixed record under tag 5,
                // so a map with two entries adds two records.
                size += mapAdapter.encodedSizeWithTag(5, value.unlock_text)
                return size
            }

            @Throws(IOException::class)
            public override fun encode(writer: ProtoWriter, `value`: CateItem) {
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
                if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cate)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deeplink)
                mapAdapter.encodeWithTag(writer, 5, value.unlock_text)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            public override fun encode(writer: ReverseProtoWriter, `value`: CateItem) {
                // The reverse writer builds output from the end, so the fields are emitted in the
                // opposite order of the forward encode, with unknown fields first.
                writer.writeBytes(value.unknownFields)
                mapAdapter.encodeWithTag(writer, 5, value.unlock_text)
                if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deeplink)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cate)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
            }

            @Throws(IOException::class)
            public override fun decode(reader: ProtoReader): CateItem {
                var icon: String = ""
                var cate: String = ""
                var name: String = ""
                var deeplink: String = ""
                val unlock_text = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> icon = ProtoAdapter.STRING.decode(reader)
                        2 -> cate = ProtoAdapter.STRING.decode(reader)
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> deeplink = ProtoAdapter.STRING.decode(reader)
                        // Each tag 5 record carries one entry, and putAll merges it in, so a key
                        // that appears twice keeps the last value read.
                        5 -> unlock_text.putAll(mapAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CateItem(
                    icon = icon,
                    cate = cate,
                    name = name,
                    deeplink = deeplink,
                    unlock_text = unlock_text,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the unknown fields; all five known fields are kept unchanged.
            public override fun redact(`value`: CateItem): CateItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
