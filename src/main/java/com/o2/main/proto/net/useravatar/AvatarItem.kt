/*
 * Models one avatar entry as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. Decoding reads four known tags and keeps the bytes of any
 * other tag in unknownFields. Encoding writes only fields that differ from their defaults and then
 * appends those kept bytes, so unrecognised data survives a round trip. equals and hashCode both
 * take unknownFields into account, and hashCode caches its value on the instance.
 */
package com.o2.main.proto.net.useravatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString

/**
 * Defaults are the proto3 zero values, empty string and false, which the adapter treats as absent
 * and leaves out of the output.
 */
class AvatarItem(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "avatarCode",
        schemaIndex = 0
    )
    val avatar_code: String = "",
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val avatar: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val locked: Boolean = false,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val type: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AvatarItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws on every call; derive changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Builds a new instance with only the named arguments replaced; unknownFields carries over
     * unless passed explicitly.
     */
    fun copy(
        avatar_code: String = this.avatar_code,
        avatar: String = this.avatar,
        locked: Boolean = this.locked,
        type: String = this.type,
        unknownFields: ByteString = this.unknownFields
    ): AvatarItem = AvatarItem(avatar_code, avatar, locked, type, unknownFields)

    /**
     * Items with equal known fields but different unknownFields bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AvatarItem) return false
        if (unknownFields != other.unknownFields) return false
        if (avatar_code != other.avatar_code) return false
        if (avatar != other.avatar) return false
        if (locked != other.locked) return false
        if (type != other.type) return false
        return true
    }

    /**
     * The inherited hashCode field doubles as a cache where 0 means not yet computed, so a hash
     * that really comes out as 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + avatar_code.hashCode()
            result = result * 37 + avatar.hashCode()
            result = result * 37 + locked.hashCode()
            result = result * 37 + type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """avatar_code=${sanitize(avatar_code)}"""
        result += """avatar=${sanitize(avatar)}"""
        result += """locked=$locked"""
        result += """type=${sanitize(type)}"""
        return result.joinToString(prefix = "AvatarItem{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * One shared codec for the type, which the constructor hands to Message; the type URL
         * names the message when it is packed into a protobuf Any.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<AvatarItem> = object : ProtoAdapter<AvatarItem>(
            FieldEncoding.LENGTH_DELIMITED,
            AvatarItem::class,
            "type.googleapis.com/o2.net.useravatar.AvatarItem",
            Syntax.PROTO_3,
            null,
            "api/user_avatar_svc.proto"
        ) {
            // Must match encode exactly, counting a field only when it is non-default. For example
            // avatar_code "ab" adds 4 bytes: one tag byte, one length byte and two data bytes.
            override fun encodedSize(value: AvatarItem): Int {
                var size = value.unknownFields.size
                if (value.avatar_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    1,
                    value.avatar_code
                )
                if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    2,
                    value.avatar
                )
                // false is not written, so a reader that finds no tag 3 falls back to false.
                if (value.locked) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.locked)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.type)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: AvatarItem) {
                if (value.avatar_code != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.avatar_code
                )
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    2,
                    value.avatar
                )
                if (value.locked) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.locked)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer back to front, so the steps run in reverse,
            // unknown bytes first and then tag 4 down to 1, giving the same bytes as the forward
            // encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: AvatarItem) {
                writer.writeBytes(value.unknownFields)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type)
                if (value.locked) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.locked)
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar)
                if (value.avatar_code != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.avatar_code
                )
            }

            // Every field starts at its default, so a missing tag leaves it there; a repeated tag
            // keeps the last value read. forEachTag gathers the bytes of tags handed to
            // readUnknownField and returns them.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): AvatarItem {
                var avatar_code: String = ""
                var avatar: String = ""
                var locked: Boolean = false
                var type: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> avatar_code = ProtoAdapter.STRING.decode(reader)
                        2 -> avatar = ProtoAdapter.STRING.decode(reader)
                        3 -> locked = ProtoAdapter.BOOL.decode(reader)
                        4 -> type = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AvatarItem(
                    avatar_code = avatar_code,
                    avatar = avatar,
                    locked = locked,
                    type = type,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; all four known values are kept.
            override fun redact(value: AvatarItem): AvatarItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
