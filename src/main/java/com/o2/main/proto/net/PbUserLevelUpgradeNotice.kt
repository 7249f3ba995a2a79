/*
 * Holds a proto3 push message about a user's level upgrade and converts it to and from bytes
 * through the Wire runtime. The class keeps six optional fields plus the raw bytes of any tags it
 * does not recognize, and the companion ADAPTER does the sizing, writing, reading and redacting. A
 * value is immutable, so changes go through copy. Encoding skips every field that equals its
 * default, so a zero level, an empty string or a null message is never written and decodes back to
 * that same default.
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
 * Each field is marked OMIT_IDENTITY, meaning its default value is left off the wire; bg_resource
 * appears as bgResource in JSON, and unknownFields keeps bytes from tags 7 and up or any other
 * unrecognized tag.
 */
class PbUserLevelUpgradeNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val user: PbUser? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val level: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val type: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val bg: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY
    )
    val link: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
        jsonName = "bgResource",
        schemaIndex = 5,
        label = WireField.Label.OMIT_IDENTITY
    )
    val bg_resource: SecureResourceUrls? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUserLevelUpgradeNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every argument defaults to the current value, and unknownFields is carried over unless
     * replaced, so a copy re-encodes any unrecognized bytes it was decoded with.
     */
    fun copy(
        user: PbUser? = this.user,
        level: Int = this.level,
        type: String = this.type,
        bg: String = this.bg,
        link: String = this.link,
        bg_resource: SecureResourceUrls? = this.bg_resource,
        unknownFields: ByteString = this.unknownFields
    ): PbUserLevelUpgradeNotice = PbUserLevelUpgradeNotice(
        user = user,
        level = level,
        type = type,
        bg = bg,
        link = link,
        bg_resource = bg_resource,
        unknownFields = unknownFields
    )

    /**
     * Unknown bytes take part in equality, so two notices with identical known fields but
     * different unrecognized tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbUserLevelUpgradeNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (user != other.user) return false
        if (level != other.level) return false
        if (type != other.type) return false
        if (bg != other.bg) return false
        if (link != other.link) return false
        if (bg_resource != other.bg_resource) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really works out to 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with a null message field
            // adding 0; for example, a running 1 followed by a level of 2 gives 1 * 37 + 2 = 39.
            result = unknownFields.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + level.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + bg.hashCode()
            result = result * 37 + link.hashCode()
            result = result * 37 + (bg_resource?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null message fields are left out, but level and the three strings are always printed, even
     * when empty; unknownFields is never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user != null) result += """user=$user"""
        result += """level=$level"""
        // sanitize escapes the string before it is embedded in the output.
        result += """type=${sanitize(type)}"""
        result += """bg=${sanitize(bg)}"""
        result += """link=${sanitize(link)}"""
        if (bg_resource != null) result += """bg_resource=$bg_resource"""
        return result.joinToString(prefix = "PbUserLevelUpgradeNotice{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this always throws, and the HIDDEN level keeps it out of Kotlin callers' reach
     * entirely.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbUserLevelUpgradeNotice> = object : ProtoAdapter<PbUserLevelUpgradeNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbUserLevelUpgradeNotice::class, 
            "type.googleapis.com/o2.net.PbUserLevelUpgradeNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // Must apply exactly the same skip conditions as both encode methods, or the declared
            // length would disagree with the bytes written. For example, level 5 costs 2 bytes (1
            // key byte and 1 varint byte), and type "ab" costs 4 bytes (1 key, 1 length, 2 data).
            override fun encodedSize(`value`: PbUserLevelUpgradeNotice): Int {
                var size = value.unknownFields.size
                if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.type)
                if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bg)
                if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.link)
                if (value.bg_resource != null) size +=
                        SecureResourceUrls.ADAPTER.encodedSizeWithTag(6, value.bg_resource)
                return size
            }

            // Writes fields in ascending tag order and appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: PbUserLevelUpgradeNotice) {
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link)
                if (value.bg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 6,
                        value.bg_resource)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in mirrored
            // order: unknown bytes first, then tags 6 down to 1. The finished bytes match the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: PbUserLevelUpgradeNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.bg_resource != null)
                        SecureResourceUrls.ADAPTER.encodeWithTag(writer, 6, value.bg_resource)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            // Starts every field at its default, so any tag missing from the input keeps that
            // default. If a tag appears more than once, the later value replaces the earlier one.
            override fun decode(reader: ProtoReader): PbUserLevelUpgradeNotice {
                var user: PbUser? = null
                var level: Int = 0
                var type: String = ""
                var bg: String = ""
                var link: String = ""
                var bg_resource: SecureResourceUrls? = null
                // forEachTag returns the unrecognized fields that readUnknownField collected, as a
                // ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user = PbUser.ADAPTER.decode(reader)
                        2 -> level = ProtoAdapter.INT32.decode(reader)
                        3 -> type = ProtoAdapter.STRING.decode(reader)
                        4 -> bg = ProtoAdapter.STRING.decode(reader)
                        5 -> link = ProtoAdapter.STRING.decode(reader)
                        6 -> bg_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbUserLevelUpgradeNotice(
                    user = user,
                    level = level,
                    type = type,
                    bg = bg,
                    link = link,
                    bg_resource = bg_resource,
                    unknownFields = unknownFields
                )
            }

            // Nested messages are passed through their own adapters' redact, and unknown bytes are
            // dropped. level, type, bg and link are copied unchanged.
            override fun redact(`value`: PbUserLevelUpgradeNotice): PbUserLevelUpgradeNotice =
                    value.copy(
                user = value.user?.let(PbUser.ADAPTER::redact),
                bg_resource = value.bg_resource?.let(SecureResourceUrls.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at 0 for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
