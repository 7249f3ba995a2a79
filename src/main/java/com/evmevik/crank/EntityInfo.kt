/*
 * Defines an immutable proto3 message with four string fields on tags 1, 2, 3 and 100, plus any
 * unrecognised bytes, and the companion ProtoAdapter that converts it to and from protobuf wire
 * bytes. Decoding reads each known tag into a local default and keeps other tags as raw bytes,
 * then builds one instance. Encoding writes only non-empty strings and re-emits the kept bytes, so
 * unknown data survives a round trip. Equality and hashing cover all four strings and those bytes,
 * and the hash is cached once computed.
 */
package com.evmevik.crank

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
 * 实体展示(用户/群等)
 */
public class EntityInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val avatar: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val nick: String = "",
    @field:WireField(
        tag = 100,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EntityInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Omitted arguments take this instance's values, including unknownFields, so retained
     * unrecognised data is carried into the new instance unless replaced.
     */
    public fun copy(
        id: String = this.id,
        avatar: String = this.avatar,
        nick: String = this.nick,
        extend: String = this.extend,
        unknownFields: ByteString = this.unknownFields,
    ): EntityInfo = EntityInfo(id, avatar, nick, extend, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EntityInfo) return false
        // Retained unknown bytes take part in equality, so two messages with identical strings but
        // different unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (avatar != other.avatar) return false
        if (nick != other.nick) return false
        if (extend != other.extend) return false
        return true
    }

    public override fun hashCode(): Int {
        // The cached hashCode field of Message uses zero to mean not yet computed; a result that
        // happens to be zero is simply recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + avatar.hashCode()
            result = result * 37 + nick.hashCode()
            result = result * 37 + extend.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        // Only the four strings are listed; unknownFields are left out of the text.
        val result = mutableListOf<String>()
        result += """id=${sanitize(id)}"""
        result += """avatar=${sanitize(avatar)}"""
        result += """nick=${sanitize(nick)}"""
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "EntityInfo{", separator = ", ", postfix = "}")
    }

    /**
     * No builder exists here, so this always throws; callers change values with copy instead.
     */
    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EntityInfo> = object : ProtoAdapter<EntityInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            EntityInfo::class, 
            "type.googleapis.com/crank.EntityInfo", 
            Syntax.PROTO_3, 
            null, 
            "protobuf/api/common/crank.proto"
        ) {
            // Must agree byte for byte with encode, so it skips the same empty strings that proto3
            // omits. Example: id "ab" costs 1 key byte, 1 length byte and 2 data bytes, 4 in all,
            // while any tag 100 field needs a two-byte key because 100 shifted left by 3, plus
            // wire type 2, gives 802, above 127.
            public override fun encodedSize(`value`: EntityInfo): Int {
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar)
                if (value.nick != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nick)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(100, value.extend)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: EntityInfo) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar)
                if (value.nick != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 100, value.extend)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so fields are written in
            // reverse order to yield the same layout as the forward encoder, with id first and
            // unknown bytes last.
            public override fun encode(writer: ReverseProtoWriter, `value`: EntityInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 100, value.extend)
                if (value.nick != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick)
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            public override fun decode(reader: ProtoReader): EntityInfo {
                // Locals start at the proto3 default, so a field absent from the input decodes as
                // an empty string; if a tag repeats, the last value read wins.
                var id: String = ""
                var avatar: String = ""
                var nick: String = ""
                var extend: String = ""
                // forEachTag loops until the message ends and returns the bytes gathered by
                // readUnknownField for tags not matched below.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> avatar = ProtoAdapter.STRING.decode(reader)
                        3 -> nick = ProtoAdapter.STRING.decode(reader)
                        100 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EntityInfo(
                    id = id,
                    avatar = avatar,
                    nick = nick,
                    extend = extend,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so all four strings are kept and only the unknown
            // bytes are dropped.
            public override fun redact(`value`: EntityInfo): EntityInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
