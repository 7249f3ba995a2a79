/*
 * Defines an immutable proto3 message with five string fields, and a Wire adapter in its companion
 * that sizes, writes, reads and redacts it. Instances are made only through the constructor or
 * copy. An empty string is each field's default: it is never written or counted in the size, and a
 * tag missing from the input decodes to an empty string. Tags the decoder does not recognize are
 * kept as raw bytes in unknownFields and written back on encode, so a decode-then-encode round
 * trip keeps them.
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

class PbImCp(
    /**
     * 头像地址
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val avatar: String = "",
    /**
     * 昵称
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val nickname: String = "",
    /**
     * 光环
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ringIcon",
        schemaIndex = 2,
    )
    val ring_icon: String = "",
    /**
     * 简介
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val desc: String = "",
    /**
     * 跳转路由
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val deeplink: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImCp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError, so a changed message has to be derived with copy or built
     * with the constructor.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value, including unknownFields.
     */
    fun copy(
        avatar: String = this.avatar,
        nickname: String = this.nickname,
        ring_icon: String = this.ring_icon,
        desc: String = this.desc,
        deeplink: String = this.deeplink,
        unknownFields: ByteString = this.unknownFields,
    ): PbImCp = PbImCp(avatar, nickname, ring_icon, desc, deeplink, unknownFields)

    /**
     * unknownFields take part, so two messages with the same five strings but different retained
     * unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImCp) return false
        if (unknownFields != other.unknownFields) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (ring_icon != other.ring_icon) return false
        if (desc != other.desc) return false
        if (deeplink != other.deeplink) return false
        return true
    }

    /**
     * The result is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
     * hash really is 0 is recomputed on every call. The fields are folded in the same order as
     * equals checks them: starting from h = unknownFields.hashCode(), the result becomes h*37 +
     * avatar.hashCode(), then that times 37 plus nickname's hash, and so on.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + avatar.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + ring_icon.hashCode()
            result = result * 37 + desc.hashCode()
            result = result * 37 + deeplink.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Each string goes through sanitize before it is printed, and unknownFields are left out, so
     * the output looks like PbImCp{avatar=..., nickname=..., ring_icon=..., desc=...,
     * deeplink=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """avatar=${sanitize(avatar)}"""
        result += """nickname=${sanitize(nickname)}"""
        result += """ring_icon=${sanitize(ring_icon)}"""
        result += """desc=${sanitize(desc)}"""
        result += """deeplink=${sanitize(deeplink)}"""
        return result.joinToString(prefix = "PbImCp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbImCp> = object : ProtoAdapter<PbImCp>(
            FieldEncoding.LENGTH_DELIMITED,
            PbImCp::class,
            "type.googleapis.com/o2.net.PbImCp",
            Syntax.PROTO_3,
            null,
            "api/pb_custom_im.proto"
        ) {
            // This must agree byte for byte with what encode writes. For example, avatar "ab" adds
            // 1 key byte, 1 length byte and 2 content bytes, which is 4 in all. Empty fields add
            // nothing, and the unknownFields are counted as their raw size.
            override fun encodedSize(value: PbImCp): Int {
                var size = value.unknownFields.size
                if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.avatar)
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname)
                if (value.ring_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ring_icon)
                if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc)
                if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.deeplink)
                return size
            }

            // Writes the non-empty fields in ascending tag order, then appends the retained
            // unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PbImCp) {
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.avatar)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname)
                if (value.ring_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ring_icon)
                if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc)
                if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.deeplink)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its output from the end backward, so the steps run in the
            // opposite order: unknownFields first, then tags 5 down to 1. This yields the same
            // byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbImCp) {
                writer.writeBytes(value.unknownFields)
                if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.deeplink)
                if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc)
                if (value.ring_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ring_icon)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname)
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.avatar)
            }

            // The locals start empty, so absent tags keep the default. If a tag appears more than
            // once, a later value overwrites an earlier one. forEachTag gathers whatever
            // readUnknownField reads and returns it as the unknownFields of the new message.
            override fun decode(reader: ProtoReader): PbImCp {
                var avatar: String = ""
                var nickname: String = ""
                var ring_icon: String = ""
                var desc: String = ""
                var deeplink: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> avatar = ProtoAdapter.STRING.decode(reader)
                        2 -> nickname = ProtoAdapter.STRING.decode(reader)
                        3 -> ring_icon = ProtoAdapter.STRING.decode(reader)
                        4 -> desc = ProtoAdapter.STRING.decode(reader)
                        5 -> deeplink = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbImCp(
                    avatar = avatar,
                    nickname = nickname,
                    ring_icon = ring_icon,
                    desc = desc,
                    deeplink = deeplink,
                    unknownFields = unknownFields
                )
            }

            // All five strings are kept, and only the retained unknown bytes are dropped.
            override fun redact(value: PbImCp): PbImCp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
