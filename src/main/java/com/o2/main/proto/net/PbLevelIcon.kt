/*
 * Defines an immutable proto3 message with two string fields, icon (tag 1) and url (tag 2), plus
 * preserved unknown bytes. The companion ADAPTER sizes, encodes and decodes it, leaving out either
 * string when it is empty, and the class supplies value equality, a cached hash, a sanitized
 * toString and copy.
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

class PbLevelIcon(@field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0) val icon: String = "", @field:WireField(tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1) val url: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<PbLevelIcon, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; instances are built with the constructor or with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLevelIcon) return false
        // Unknown bytes count toward equality together with icon and url.
        return unknownFields == other.unknownFields && icon == other.icon
                && url == other.url
    }

    override fun hashCode(): Int {
        // Zero marks the inherited hash cache as unset, so the hash is computed on the first call
        // and reused afterwards unless it comes out as 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + url.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String =
            ArrayList<String>().apply {
                add("icon=${sanitize(icon)}")
                add("url=${sanitize(url)}")
            }.joinToString(separator = ", ", prefix = "PbLevelIcon{", postfix = "}")

    /**
     * Omitted arguments keep this instance's values, including its unknown bytes.
     */
    fun copy(
            icon: String = this.icon,
            url: String = this.url,
            unknownFields: ByteString = this.unknownFields
    ): PbLevelIcon = PbLevelIcon(icon, url, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLevelIcon> = object : ProtoAdapter<PbLevelIcon>(
                FieldEncoding.LENGTH_DELIMITED,
                PbLevelIcon::class,
                "type.googleapis.com/o2.net.PbLevelIcon",
                Syntax.PROTO_3,
                null,
                "api/pb_game.proto"
        ) {
            // Starts from the count of unknown bytes and adds each non-empty string with its tag.
            // For example, an icon of 3 ASCII characters adds 5 bytes: one key byte, one length
            // byte and three content bytes.
            override fun encodedSize(value: PbLevelIcon): Int {
                var size = value.unknownFields.size
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon)
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLevelIcon) {
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
                writer.writeBytes(value.unknownFields)
            }

            // Writes in reverse order (unknown bytes, then url, then icon), so the finished buffer
            // reads icon, url, unknown bytes, the same order the forward encode uses.
            override fun encode(writer: ReverseProtoWriter, value: PbLevelIcon) {
                writer.writeBytes(value.unknownFields)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
            }

            // Both strings default to empty when their tags are missing. Other tags are kept as
            // unknown fields, and a repeated tag keeps its last value.
            override fun decode(reader: ProtoReader): PbLevelIcon {
                var icon = ""
                var url = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> icon = ProtoAdapter.STRING.decode(reader)
                        2 -> url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLevelIcon(icon, url, unknownFields)
            }

            // Only the unknown fields are cleared; icon and url are kept as they are.
            override fun redact(value: PbLevelIcon): PbLevelIcon = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
