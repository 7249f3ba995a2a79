/*
 * Holds one immutable protobuf message with an optional gift, a list of rank entries, a single
 * separate entry in mine, a flag, a receiver, four strings, and any bytes the decoder did not
 * recognise. Instances come from the constructor or from copy, because newBuilder always throws.
 * The companion ADAPTER converts between messages and proto3 wire bytes. It skips fields that hold
 * their default value and hands nested messages to the PbImGift, PbGameResultItem and PbRoomUser
 * adapters. equals, hashCode and toString all read the same set of fields, and hashCode caches its
 * result in the Message base class.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor parameter maps to the wire tag in its WireField annotation. ranks is a plain
 * parameter rather than a property so that the class body can store it through immutableCopyOf;
 * its annotation sits on the property below.
 */
class PbGameGiftResultNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val gift: com.o2.main.proto.net.PbImGift? = null,
    ranks: kotlin.collections.List<com.o2.main.proto.net.PbGameResultItem> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.PbGameResultItem#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val mine: com.o2.main.proto.net.PbGameResultItem? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "multiUserGame",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val multi_user_game: Boolean = false,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val sender: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val link: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "receiver",
        schemaIndex = 6,
    )
    val receiver_: com.o2.main.proto.net.PbRoomUser? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val icon: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "iconSecond",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val icon_second: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGameGiftResultNotice, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbGameResultItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    // The REPEATED label means each element is written as its own tag-2 record. Storing the list
    // through immutableCopyOf gives a read-only list even when the caller passes a mutable one,
    // such as the list decode builds.
    val ranks: kotlin.collections.List<com.o2.main.proto.net.PbGameResultItem> =
        immutableCopyOf("ranks", ranks)

    // Always throws AssertionError, so use copy to make an altered instance.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbGameGiftResultNotice) return false
        // unknownFields takes part in equality, so two messages with identical known fields but
        // different leftover bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (gift != other.gift) return false
        if (ranks != other.ranks) return false
        if (mine != other.mine) return false
        if (multi_user_game != other.multi_user_game) return false
        if (sender != other.sender) return false
        if (link != other.link) return false
        if (receiver_ != other.receiver_) return false
        if (icon != other.icon) return false
        if (icon_second != other.icon_second) return false
        return true
    }

    override fun hashCode(): Int {
        // cached in Message.hashCode; 0 means not yet computed
        var result = super.hashCode
        // The value 0 doubles as the "not yet computed" marker, so a message whose combined hash
        // truly comes out 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running total by 37 before adding the next field's hash, so
            // field order changes the result. A null nested message adds 0; for example, with an
            // unknownFields hash of h and gift null, result is h*37 after this line.
            result = result * 37 + (gift?.hashCode() ?: 0)
            result = result * 37 + ranks.hashCode()
            result = result * 37 + (mine?.hashCode() ?: 0)
            result = result * 37 + multi_user_game.hashCode()
            result = result * 37 + sender.hashCode()
            result = result * 37 + link.hashCode()
            result = result * 37 + (receiver_?.hashCode() ?: 0)
            result = result * 37 + icon.hashCode()
            result = result * 37 + icon_second.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null nested messages and an empty ranks list are left out. The boolean and the four
        // strings always appear, even at their defaults, and the strings pass through sanitize
        // first.
        if (gift != null) result += """gift=$gift"""
        if (ranks.isNotEmpty()) result += """ranks=$ranks"""
        if (mine != null) result += """mine=$mine"""
        result += """multi_user_game=$multi_user_game"""
        result += """sender=${sanitize(sender)}"""
        result += """link=${sanitize(link)}"""
        if (receiver_ != null) result += """receiver_=$receiver_"""
        result += """icon=${sanitize(icon)}"""
        result += """icon_second=${sanitize(icon_second)}"""
        return result.joinToString(prefix = "PbGameGiftResultNotice{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so copy(sender = "x") changes only sender.
    // ranks goes back through the constructor and therefore through immutableCopyOf again.
    fun copy(
        gift: com.o2.main.proto.net.PbImGift? = this.gift,
        ranks: kotlin.collections.List<com.o2.main.proto.net.PbGameResultItem> = this.ranks,
        mine: com.o2.main.proto.net.PbGameResultItem? = this.mine,
        multi_user_game: Boolean = this.multi_user_game,
        sender: String = this.sender,
        link: String = this.link,
        receiver_: com.o2.main.proto.net.PbRoomUser? = this.receiver_,
        icon: String = this.icon,
        icon_second: String = this.icon_second,
        unknownFields: ByteString = this.unknownFields,
    ): PbGameGiftResultNotice = PbGameGiftResultNotice(gift, ranks, mine, multi_user_game, sender, link,
        receiver_, icon, icon_second, unknownFields)

    companion object {
        // JvmField exposes ADAPTER as a static field to Java callers. The same object is handed to
        // Message in the class header. It declares LENGTH_DELIMITED encoding, proto3 syntax and
        // the source file path.
        @JvmField
        public val ADAPTER: ProtoAdapter<PbGameGiftResultNotice> = object :
            ProtoAdapter<PbGameGiftResultNotice>(
          FieldEncoding.LENGTH_DELIMITED, 
          PbGameGiftResultNotice::class, 
          "type.googleapis.com/o2.net.PbGameGiftResultNotice", 
          Syntax.PROTO_3, 
          null, 
          "api/pb_game.proto"
        ) {
          // The result must agree byte for byte with both encode overloads, because writers rely
          // on it to size length prefixes. It starts from the raw unknownFields length and adds
          // exactly the fields that encode writes.
          override fun encodedSize(`value`: PbGameGiftResultNotice): Int {
            var size = value.unknownFields.size
            if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(1, value.gift)
            // This call needs no guard because the repeated adapter adds nothing for an empty
            // list; a two-element list adds two tag-2 records.
            size += PbGameResultItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ranks)
            if (value.mine != null) size += PbGameResultItem.ADAPTER.encodedSizeWithTag(3,
                value.mine)
            // Proto3 defaults produce no bytes: false, the empty string and null are all skipped.
            // A default message with no unknown fields therefore sizes to 0.
            if (value.multi_user_game != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                value.multi_user_game)
            if (value.sender != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sender)
            if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.link)
            if (value.receiver_ != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(7,
                value.receiver_)
            if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.icon)
            if (value.icon_second != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
                value.icon_second)
            return size
          }

          // Fields are written in ascending tag order, with unknownFields appended last, so bytes
          // this schema does not know are passed along on re-encode.
          override fun encode(writer: ProtoWriter, `value`: PbGameGiftResultNotice) {
            if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
            PbGameResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ranks)
            if (value.mine != null) PbGameResultItem.ADAPTER.encodeWithTag(writer, 3,
                value.mine)
            if (value.multi_user_game != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                value.multi_user_game)
            if (value.sender != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sender)
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.link)
            if (value.receiver_ != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 7,
                value.receiver_)
            if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.icon)
            if (value.icon_second != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
                value.icon_second)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: PbGameGiftResultNotice) {
            // A ReverseProtoWriter fills its buffer from the end. Writing unknownFields first and
            // then tags 9 down to 1 leaves the same byte order as the forward encode.
            writer.writeBytes(value.unknownFields)
            if (value.icon_second != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
                value.icon_second)
            if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.icon)
            if (value.receiver_ != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 7,
                value.receiver_)
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.link)
            if (value.sender != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sender)
            if (value.multi_user_game != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                value.multi_user_game)
            if (value.mine != null) PbGameResultItem.ADAPTER.encodeWithTag(writer, 3,
                value.mine)
            // As in encodedSize, an empty ranks list writes nothing, so this line has no guard.
            PbGameResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ranks)
            if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
          }

          // Each local starts at its proto3 default, so any tag absent from the input keeps that
          // default in the result.
          override fun decode(reader: ProtoReader): PbGameGiftResultNotice {
            var gift: com.o2.main.proto.net.PbImGift? = null
            val ranks = mutableListOf<com.o2.main.proto.net.PbGameResultItem>()
            var mine: com.o2.main.proto.net.PbGameResultItem? = null
            var multi_user_game: Boolean = false
            var sender: String = ""
            var link: String = ""
            var receiver_: com.o2.main.proto.net.PbRoomUser? = null
            var icon: String = ""
            var icon_second: String = ""
            // forEachTag runs the block once per field read. It returns the bytes of every field
            // passed to readUnknownField, and those bytes become the new message's unknownFields.
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                // When a singular tag such as 1, 3 or 7 appears more than once, each later value
                // replaces the earlier one. Tag 2 instead appends every occurrence to ranks.
                1 -> gift = PbImGift.ADAPTER.decode(reader)
                2 -> ranks.add(PbGameResultItem.ADAPTER.decode(reader))
                3 -> mine = PbGameResultItem.ADAPTER.decode(reader)
                4 -> multi_user_game = ProtoAdapter.BOOL.decode(reader)
                5 -> sender = ProtoAdapter.STRING.decode(reader)
                6 -> link = ProtoAdapter.STRING.decode(reader)
                7 -> receiver_ = PbRoomUser.ADAPTER.decode(reader)
                8 -> icon = ProtoAdapter.STRING.decode(reader)
                9 -> icon_second = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            // ranks here is the mutable list built during decoding; the constructor stores it
            // through immutableCopyOf.
            return PbGameGiftResultNotice(
              gift = gift,
              ranks = ranks,
              mine = mine,
              multi_user_game = multi_user_game,
              sender = sender,
              link = link,
              receiver_ = receiver_,
              icon = icon,
              icon_second = icon_second,
              unknownFields = unknownFields
            )
          }

          // Nested messages and each rank entry are redacted through their own adapters, and
          // unknownFields is emptied. The flag and the four strings are carried over unchanged
          // through copy's defaults.
          override fun redact(`value`: PbGameGiftResultNotice): PbGameGiftResultNotice =
              value.copy(
            gift = value.gift?.let(PbImGift.ADAPTER::redact),
            ranks = value.ranks.redactElements(PbGameResultItem.ADAPTER),
            mine = value.mine?.let(PbGameResultItem.ADAPTER::redact),
            receiver_ = value.receiver_?.let(PbRoomUser.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        // Pins the Java serialization version id at 0.
        private const val serialVersionUID: Long = 0L
    }
}
