/*
 * Models one entry of a game result as an immutable protobuf message: an optional PbRoomUser plus
 * five text fields, with any unrecognised input bytes kept in unknownFields so they survive a
 * decode and re-encode. The companion ADAPTER does all the wire work. encodedSize and both encode
 * methods skip fields that still hold their proto3 default, decode rebuilds an instance tag by
 * tag, and redact strips data before logging. equals, hashCode and toString cover every field plus
 * the unknown bytes, and copy is the way to get a changed instance because newBuilder cannot be
 * used. PbGameResultNotice embeds these items under its repeated tag 2.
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

class PbGameResultItem(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val user: PbRoomUser? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val icon: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val text: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val rewardType: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "textSecond"
    )
    val text_second: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardTypeSecond"
    )
    val rewardType_second: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameResultItem, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes count toward equality, so two items with identical fields but different
     * unrecognised data are not equal; user is compared through PbRoomUser's own equals.
     */
    override fun equals(other: Any?): Boolean =
        if (other === this) true
        else if (other !is PbGameResultItem) false
        else unknownFields == other.unknownFields &&
                user == other.user &&
                icon == other.icon &&
                text == other.text &&
                rewardType == other.rewardType &&
                text_second == other.text_second &&
                rewardType_second == other.rewardType_second

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and zero means it has not been
        // computed yet, so the fold below normally runs once per instance.
        var result = this.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash in declaration order, with
            // Int overflow wrapping; for example, an unknown-fields hash of 1 and a null user give
            // 1 * 37 + 0 = 37 before icon is added.
            result *= 37
            result += user?.hashCode() ?: 0
            result *= 37
            result += icon.hashCode()
            result *= 37
            result += text.hashCode()
            result *= 37
            result += rewardType.hashCode()
            result *= 37
            result += text_second.hashCode()
            result *= 37
            result += rewardType_second.hashCode()
            this.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val arrayList = ArrayList<String>()
        // A null user is left out of the text entirely, while the five strings are always listed,
        // even when empty.
        user?.let { arrayList += "user=$it" }
        arrayList += "icon=${sanitize(icon)}"
        arrayList += "text=${sanitize(text)}"
        arrayList += "rewardType=${sanitize(rewardType)}"
        arrayList += "text_second=${sanitize(text_second)}"
        arrayList += "rewardType_second=${sanitize(rewardType_second)}"
        return arrayList.joinToString(separator = ", ", prefix = "PbGameResultItem{", postfix = "}")
    }

    /**
     * Every omitted argument keeps this instance's value, including unknownFields; pass
     * ByteString.EMPTY to drop the unrecognised bytes.
     */
    fun copy(
        user: PbRoomUser? = this.user,
        icon: String = this.icon,
        text: String = this.text,
        rewardType: String = this.rewardType,
        text_second: String = this.text_second,
        rewardType_second: String = this.rewardType_second,
        unknownFields: ByteString = this.unknownFields
    ): PbGameResultItem = PbGameResultItem(
        user = user,
        icon = icon,
        text = text,
        rewardType = rewardType,
        text_second = text_second,
        rewardType_second = rewardType_second,
        unknownFields = unknownFields
    )

    companion object {
        private const val serialVersionUID = 0L

        // Single shared adapter, named by the WireField annotations and used by
        // PbGameResultNotice, that sizes, writes, reads and redacts this message.
        @JvmField
        val ADAPTER: ProtoAdapter<PbGameResultItem> = object : ProtoAdapter<PbGameResultItem>(
            FieldEncoding.LENGTH_DELIMITED,
            PbGameResultItem::class,
            "type.googleapis.com/o2.net.PbGameResultItem",
            Syntax.PROTO_3,
            null,
            "api/pb_game.proto"
        ) {
            // Must stay in step with encode, because each field is counted only under the same
            // non-default check that decides whether it is written; for icon = "abc", the key byte
            // (2 shl 3 or 2 = 18), one length byte and three text bytes add 5.
            override fun encodedSize(value: PbGameResultItem): Int {
                var size = value.unknownFields.size
                if (value.user != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(1, value.user)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
                if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
                if (value.rewardType != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.rewardType)
                if (value.text_second != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.text_second)
                if (value.rewardType_second != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.rewardType_second)
                return size
            }

            // Writes fields in ascending tag order and appends the preserved unknown bytes last; a
            // null user and empty strings produce no bytes, so a default item encodes to just its
            // unknown fields.
            override fun encode(writer: ProtoWriter, value: PbGameResultItem) {
                if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
                if (value.rewardType != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rewardType)
                if (value.text_second != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text_second)
                if (value.rewardType_second != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rewardType_second)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing the unknown fields
            // first and then tags 6 down to 1 yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbGameResultItem) {
                writer.writeBytes(value.unknownFields)
                if (value.rewardType_second != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rewardType_second)
                if (value.text_second != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text_second)
                if (value.rewardType != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rewardType)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
                if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            // Locals start at the proto3 defaults, so any tag absent from the input leaves that
            // field empty or null.
            override fun decode(reader: ProtoReader): PbGameResultItem {
                var user: PbRoomUser? = null
                var icon = ""
                var text = ""
                var rewardType = ""
                var text_second = ""
                var rewardType_second = ""
                // forEachTag reads until the message ends and returns the bytes of every tag
                // passed to readUnknownField; if a tag repeats, the later value replaces the
                // earlier one, including for user.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user = PbRoomUser.ADAPTER.decode(reader)
                        2 -> icon = ProtoAdapter.STRING.decode(reader)
                        3 -> text = ProtoAdapter.STRING.decode(reader)
                        4 -> rewardType = ProtoAdapter.STRING.decode(reader)
                        5 -> text_second = ProtoAdapter.STRING.decode(reader)
                        6 -> rewardType_second = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbGameResultItem(
                    user = user,
                    icon = icon,
                    text = text,
                    rewardType = rewardType,
                    text_second = text_second,
                    rewardType_second = rewardType_second,
                    unknownFields = unknownFields
                )
            }

            // Recurses into user through its own adapter, keeps all five strings unchanged and
            // drops the unknown bytes.
            override fun redact(value: PbGameResultItem): PbGameResultItem = value.copy(
                user = value.user?.let { PbRoomUser.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
