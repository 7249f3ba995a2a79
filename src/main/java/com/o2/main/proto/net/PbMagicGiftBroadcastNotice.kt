/*
 * Defines an immutable proto3 message, built on the Wire runtime, for a broadcast notice about a
 * magic gift: a user, icon and background strings, a diamond count, room info, a level, a room
 * mode, a string-keyed filter map, a target uid and three SecureResourceUrls references. The
 * companion ADAPTER is the single codec: decode walks the tags and fills locals that start at
 * proto3 defaults, then builds the instance, while both encode paths and encodedSize skip any
 * field that still holds its default. Tags the adapter does not know are kept in unknownFields and
 * written back unchanged. Equality, hashing and toString cover every field, and the hash is cached
 * after the first call.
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
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every constructor field uses OMIT_IDENTITY, so a field equal to its default ("" for strings, 0
 * for numbers, null for messages) is never put on the wire, and a reader cannot tell it apart from
 * an absent field. Tags 8 and 9 have no field here, so if they arrive they end up in
 * unknownFields.
 */
class PbMagicGiftBroadcastNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val user: PbUser? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magicIcon",
        schemaIndex = 1,
    )
    val magic_icon: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val icon: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val diamond: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.PbRoomInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomInfo",
        schemaIndex = 4,
    )
    val room_info: PbRoomInfo? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val bg: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magicGiftLevel",
        schemaIndex = 6,
    )
    val magic_gift_level: Int = 0,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomMode",
        schemaIndex = 7,
    )
    val room_mode: Int = 0,
    filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetUid",
        schemaIndex = 9,
    )
    val target_uid: String = "",
    @field:WireField(
        tag = 13,
        adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magicIconResource",
        schemaIndex = 10,
    )
    val magic_icon_resource: SecureResourceUrls? = null,
    @field:WireField(
        tag = 14,
        adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "iconResource",
        schemaIndex = 11,
    )
    val icon_resource: SecureResourceUrls? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bgResource",
        schemaIndex = 12,
    )
    val bg_resource: SecureResourceUrls? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbMagicGiftBroadcastNotice, Nothing>(ADAPTER, unknownFields) {

    // The filters map is declared in the body instead of the constructor so that the map passed in
    // can be stored through immutableCopyOf. Callers, including decode with its mutable map,
    // therefore cannot change the message's map after construction; the "filters" label names the
    // field in any error that immutableCopyOf raises.
    @field:WireField(
        schemaIndex = 8,
        tag = 11,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
    )
    val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

    companion object {
        // The message is Serializable through its Message base class, and this pins the serial
        // form to one fixed version number.
        private const val serialVersionUID: Long = 0L

        // The base Message constructor receives this adapter, and all encoding, decoding, sizing
        // and redaction go through it; the type URL and "api/pb_push.proto" identify the schema,
        // for example when the message is packed as an Any.
        @JvmField
        val ADAPTER: ProtoAdapter<PbMagicGiftBroadcastNotice> = object : ProtoAdapter<PbMagicGiftBroadcastNotice>(
            FieldEncoding.LENGTH_DELIMITED,
            PbMagicGiftBroadcastNotice::class,
            "type.googleapis.com/o2.net.PbMagicGiftBroadcastNotice",
            Syntax.PROTO_3,
            null,
            "api/pb_push.proto"
        ) {
            // The map adapter is built on first use and then reused for every message. It writes
            // each key/value pair as its own length-delimited entry record under tag 11, with the
            // key as entry field 1 and the value as entry field 2.
            private val filtersAdapter: Lazy<ProtoAdapter<Map<String, PbRewardBroadcastFilter>>> = lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER)
            }

            // Locals start at the same defaults as the constructor, so a field missing from the
            // input stays at its default. If a scalar or message tag shows up more than once, the
            // last value wins because each occurrence replaces the local; nested messages such as
            // user are not merged.
            override fun decode(reader: ProtoReader): PbMagicGiftBroadcastNotice {
                var user: PbUser? = null
                var magic_icon: String = ""
                var icon: String = ""
                var diamond: Long = 0L
                var room_info: PbRoomInfo? = null
                var bg: String = ""
                var magic_gift_level: Int = 0
                var room_mode: Int = 0
                val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
                var target_uid: String = ""
                var magic_icon_resource: SecureResourceUrls? = null
                var icon_resource: SecureResourceUrls? = null
                var bg_resource: SecureResourceUrls? = null
                // forEachTag runs the lambda once per field and returns the raw bytes that
                // readUnknownField buffered, which become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user = PbUser.ADAPTER.decode(reader)
                        2 -> magic_icon = ProtoAdapter.STRING.decode(reader)
                        3 -> icon = ProtoAdapter.STRING.decode(reader)
                        4 -> diamond = ProtoAdapter.INT64.decode(reader)
                        5 -> room_info = PbRoomInfo.ADAPTER.decode(reader)
                        6 -> bg = ProtoAdapter.STRING.decode(reader)
                        7 -> magic_gift_level = ProtoAdapter.INT32.decode(reader)
                        10 -> room_mode = ProtoAdapter.INT32.decode(reader)
                        // Map entries arrive one record per tag-11 field, so putAll gathers them
                        // all; a repeated key keeps the value that arrived last, for example
                        // {"a"→x} followed by {"a"→y} gives "a"→y.
                        11 -> filters.putAll(filtersAdapter.value.decode(reader))
                        12 -> target_uid = ProtoAdapter.STRING.decode(reader)
                        13 -> magic_icon_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        14 -> icon_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        15 -> bg_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable filters map is handed over here, and the class body then replaces it
                // with an immutable copy.
                return PbMagicGiftBroadcastNotice(
                    user = user,
                    magic_icon = magic_icon,
                    icon = icon,
                    diamond = diamond,
                    room_info = room_info,
                    bg = bg,
                    magic_gift_level = magic_gift_level,
                    room_mode = room_mode,
                    filters = filters,
                    target_uid = target_uid,
                    magic_icon_resource = magic_icon_resource,
                    icon_resource = icon_resource,
                    bg_resource = bg_resource,
                    unknownFields = unknownFields
                )
            }

            // Fields are written in ascending tag order, and each one is skipped when it holds its
            // default. For example, diamond = 0 writes nothing and decodes back as 0, which keeps
            // the round trip exact. Unknown fields go last, after all known fields.
            override fun encode(writer: ProtoWriter, value: PbMagicGiftBroadcastNotice) {
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.magic_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.magic_icon)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.diamond)
                if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 5, value.room_info)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg)
                if (value.magic_gift_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.magic_gift_level)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
                // This line has no default check because the map adapter writes one record per
                // entry, so an empty map adds no bytes.
                filtersAdapter.value.encodeWithTag(writer, 11, value.filters)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
                if (value.magic_icon_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 13, value.magic_icon_resource)
                if (value.icon_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 14, value.icon_resource)
                if (value.bg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 15, value.bg_resource)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the back, so the calls here run in reverse
            // order: unknown fields first, then tags from 15 down to 1. The finished bytes come
            // out in the same order as the forward encode above, and any change to one of the two
            // methods has to be mirrored in the other.
            override fun encode(writer: ReverseProtoWriter, value: PbMagicGiftBroadcastNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.bg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 15, value.bg_resource)
                if (value.icon_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 14, value.icon_resource)
                if (value.magic_icon_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 13, value.magic_icon_resource)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
                filtersAdapter.value.encodeWithTag(writer, 11, value.filters)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
                if (value.magic_gift_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.magic_gift_level)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg)
                if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 5, value.room_info)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.diamond)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.magic_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.magic_icon)
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            // Enclosing messages use this size as a length prefix, so its conditions must match
            // encode exactly. For example, diamond = 5 adds 2 bytes (one tag byte for field 4 and
            // one varint byte), and magic_gift_level = -1 adds 11, because a negative int32 is
            // sign-extended to a 10-byte varint.
            override fun encodedSize(value: PbMagicGiftBroadcastNotice): Int {
                var size: Int = value.unknownFields.size
                if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
                if (value.magic_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.magic_icon)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
                if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.diamond)
                if (value.room_info != null) size += PbRoomInfo.ADAPTER.encodedSizeWithTag(5, value.room_info)
                if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg)
                if (value.magic_gift_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.magic_gift_level)
                if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.room_mode)
                size += filtersAdapter.value.encodedSizeWithTag(11, value.filters)
                if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.target_uid)
                if (value.magic_icon_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(13, value.magic_icon_resource)
                if (value.icon_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(14, value.icon_resource)
                if (value.bg_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(15, value.bg_resource)
                return size
            }

            // Nested messages and the filter values are redacted through their own adapters, and
            // null nested messages stay null. None of this message's own string or number fields
            // is marked redacted, so they are kept, while unknownFields are dropped because their
            // contents cannot be checked.
            override fun redact(value: PbMagicGiftBroadcastNotice): PbMagicGiftBroadcastNotice = value.copy(
                user = value.user?.let(PbUser.ADAPTER::redact),
                room_info = value.room_info?.let(PbRoomInfo.ADAPTER::redact),
                filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
                magic_icon_resource = value.magic_icon_resource?.let(SecureResourceUrls.ADAPTER::redact),
                icon_resource = value.icon_resource?.let(SecureResourceUrls.ADAPTER::redact),
                bg_resource = value.bg_resource?.let(SecureResourceUrls.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }

    // This always throws, since the type has no builder; derive changed instances with copy
    // instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields are compared first, so two notices whose known fields all match are still
    // unequal if they carried different unrecognised bytes.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbMagicGiftBroadcastNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (user != other.user) return false
        if (magic_icon != other.magic_icon) return false
        if (icon != other.icon) return false
        if (diamond != other.diamond) return false
        if (room_info != other.room_info) return false
        if (bg != other.bg) return false
        if (magic_gift_level != other.magic_gift_level) return false
        if (room_mode != other.room_mode) return false
        if (filters != other.filters) return false
        if (target_uid != other.target_uid) return false
        if (magic_icon_resource != other.magic_icon_resource) return false
        if (icon_resource != other.icon_resource) return false
        if (bg_resource != other.bg_resource) return false
        return true
    }

    // The hash is cached in the inherited hashCode property, where 0 means it has not been
    // computed yet; a real result of 0 is simply computed again on each call. Each field is folded
    // in with a multiplier of 37, and a null message counts as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + magic_icon.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + diamond.hashCode()
            result = result * 37 + (room_info?.hashCode() ?: 0)
            result = result * 37 + bg.hashCode()
            result = result * 37 + magic_gift_level.hashCode()
            result = result * 37 + room_mode.hashCode()
            result = result * 37 + filters.hashCode()
            result = result * 37 + target_uid.hashCode()
            result = result * 37 + (magic_icon_resource?.hashCode() ?: 0)
            result = result * 37 + (icon_resource?.hashCode() ?: 0)
            result = result * 37 + (bg_resource?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // String fields are passed through sanitize. Null messages and an empty filter map are left
    // out, while strings and numbers are printed even when they hold their defaults, so diamond=0
    // still shows up.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user != null) result += """user=$user"""
        result += """magic_icon=${sanitize(magic_icon)}"""
        result += """icon=${sanitize(icon)}"""
        result += """diamond=$diamond"""
        if (room_info != null) result += """room_info=$room_info"""
        result += """bg=${sanitize(bg)}"""
        result += """magic_gift_level=$magic_gift_level"""
        result += """room_mode=$room_mode"""
        if (filters.isNotEmpty()) result += """filters=$filters"""
        result += """target_uid=${sanitize(target_uid)}"""
        if (magic_icon_resource != null) result += """magic_icon_resource=$magic_icon_resource"""
        if (icon_resource != null) result += """icon_resource=$icon_resource"""
        if (bg_resource != null) result += """bg_resource=$bg_resource"""
        return result.joinToString(prefix = "PbMagicGiftBroadcastNotice{", separator = ", ", postfix = "}")
    }

    // Any parameter that is left out keeps the current value, including unknownFields. Because the
    // result goes through the constructor again, a mutable filters map passed here is copied into
    // an immutable one as well.
    fun copy(
        user: PbUser? = this.user,
        magic_icon: String = this.magic_icon,
        icon: String = this.icon,
        diamond: Long = this.diamond,
        room_info: PbRoomInfo? = this.room_info,
        bg: String = this.bg,
        magic_gift_level: Int = this.magic_gift_level,
        room_mode: Int = this.room_mode,
        filters: Map<String, PbRewardBroadcastFilter> = this.filters,
        target_uid: String = this.target_uid,
        magic_icon_resource: SecureResourceUrls? = this.magic_icon_resource,
        icon_resource: SecureResourceUrls? = this.icon_resource,
        bg_resource: SecureResourceUrls? = this.bg_resource,
        unknownFields: ByteString = this.unknownFields,
    ): PbMagicGiftBroadcastNotice = PbMagicGiftBroadcastNotice(user, magic_icon, icon, diamond, room_info, bg,
        magic_gift_level, room_mode, filters, target_uid, magic_icon_resource, icon_resource, bg_resource,
        unknownFields)

}
