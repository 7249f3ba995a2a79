/*
 * Defines an immutable protobuf message that carries a user's premium-level update, with icon,
 * background, name, room details, a keyed map of broadcast filters and a target uid, together with
 * the adapter that reads and writes it in proto3 binary form. Instances are built directly or
 * through copy. ADAPTER's decode fills local variables from the wire and then calls the
 * constructor, and both encode paths read the properties back. A field at its proto3 default (0,
 * empty string, null or empty map) is never written, so a decoded message that lacks a field
 * equals one built with that default. Tags the adapter does not know are kept in unknownFields and
 * written back out on encode, so they survive a round trip.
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
 * Each constructor parameter's WireField annotation binds it to a wire tag and an adapter;
 * schemaIndex follows declaration order while tags run 1–7, then 10–12. OMIT_IDENTITY marks fields
 * that are skipped when they hold their default value.
 */
class PbUserPremiumUpdateNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val user: PbUser? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val level: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val icon: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.PbRoomInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomInfo",
        schemaIndex = 3
    )
    val room_info: PbRoomInfo? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val uuid: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val bg: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val name: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomMode",
        schemaIndex = 7
    )
    val room_mode: Int = 0,
    filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetUid",
        schemaIndex = 9
    )
    val target_uid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUserPremiumUpdateNotice, Nothing>(ADAPTER, unknownFields) {

    // The annotation sits on this property rather than on the constructor parameter because the
    // parameter is only an input, and this property holds the stored value.
    @field:WireField(
        tag = 11,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
        schemaIndex = 8
    )
    // immutableCopyOf stores an unmodifiable copy of the map it is given. Later changes to the
    // caller's map, such as the mutable map decode builds, therefore cannot alter this message.
    // The field name is passed for its error messages.
    val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

    // Every argument defaults to the current value, so copy(level = 3) changes only level. The
    // result goes through the constructor, which copies filters again, and it starts with no
    // cached hash.
    fun copy(
        user: PbUser? = this.user,
        level: Int = this.level,
        icon: String = this.icon,
        room_info: PbRoomInfo? = this.room_info,
        uuid: String = this.uuid,
        bg: String = this.bg,
        name: String = this.name,
        room_mode: Int = this.room_mode,
        filters: Map<String, PbRewardBroadcastFilter> = this.filters,
        target_uid: String = this.target_uid,
        unknownFields: ByteString = this.unknownFields
    ): PbUserPremiumUpdateNotice = PbUserPremiumUpdateNotice(
        user = user,
        level = level,
        icon = icon,
        room_info = room_info,
        uuid = uuid,
        bg = bg,
        name = name,
        room_mode = room_mode,
        filters = filters,
        target_uid = target_uid,
        unknownFields = unknownFields
    )

    // unknownFields are compared first, so two messages with identical known fields but different
    // retained unknown bytes are not equal. The map is compared by content, through Map equality.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbUserPremiumUpdateNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (user != other.user) return false
        if (level != other.level) return false
        if (icon != other.icon) return false
        if (room_info != other.room_info) return false
        if (uuid != other.uuid) return false
        if (bg != other.bg) return false
        if (name != other.name) return false
        if (room_mode != other.room_mode) return false
        if (filters != other.filters) return false
        if (target_uid != other.target_uid) return false
        return true
    }

    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose hash really works out to 0 is recomputed on every call. Each field folds in as result
    // * 37 + fieldHash, and a null nested message counts as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + level.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + (room_info?.hashCode() ?: 0)
            result = result * 37 + uuid.hashCode()
            result = result * 37 + bg.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + room_mode.hashCode()
            result = result * 37 + filters.hashCode()
            result = result * 37 + target_uid.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before printing. user and room_info are left out when
    // null and filters when empty, but the ints and strings are always shown, even at their
    // defaults. unknownFields never appear in the output.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user != null) result += """user=$user"""
        result += """level=$level"""
        result += """icon=${sanitize(icon)}"""
        if (room_info != null) result += """room_info=$room_info"""
        result += """uuid=${sanitize(uuid)}"""
        result += """bg=${sanitize(bg)}"""
        result += """name=${sanitize(name)}"""
        result += """room_mode=$room_mode"""
        if (filters.isNotEmpty()) result += """filters=$filters"""
        result += """target_uid=${sanitize(target_uid)}"""
        return result.joinToString(prefix = "PbUserPremiumUpdateNotice{", separator = ", ", postfix = "}")
    }

    // Always throws, and the Nothing return type means no builder exists in this build. Use copy
    // to derive a changed instance.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        // A single shared adapter for the message. It declares length-delimited encoding, proto3
        // syntax, a type URL and the source .proto path.
        @JvmField
        val ADAPTER: ProtoAdapter<PbUserPremiumUpdateNotice> = object :
            ProtoAdapter<PbUserPremiumUpdateNotice>(
                FieldEncoding.LENGTH_DELIMITED,
                PbUserPremiumUpdateNotice::class,
                "type.googleapis.com/o2.net.PbUserPremiumUpdateNotice",
                Syntax.PROTO_3,
                null,
                "api/pb_push.proto"
            ) {
            // A map adapter with STRING keys and PbRewardBroadcastFilter values. It is created on
            // first use, so PbRewardBroadcastFilter.ADAPTER is not touched while this companion
            // initialises.
            private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy {
                ProtoAdapter.newMapAdapter(
                    ProtoAdapter.STRING,
                    PbRewardBroadcastFilter.ADAPTER
                )
            }

            // Must skip exactly the same default-valued fields that encode skips, because the
            // computed size is used as the length prefix when this message is nested. For example,
            // level = 5 adds 2 bytes, one for the tag and one for the varint.
            override fun encodedSize(value: PbUserPremiumUpdateNotice): Int {
                var size = value.unknownFields.size
                if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
                if (value.room_info != null) size += PbRoomInfo.ADAPTER.encodedSizeWithTag(
                    4,
                    value.room_info
                )
                if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.uuid)
                if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.name)
                if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(
                    10,
                    value.room_mode
                )
                // Not guarded because the map adapter sizes each entry as its own tagged field-11
                // record, so an empty map adds nothing.
                size += filtersAdapter.encodedSizeWithTag(11, value.filters)
                if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    12,
                    value.target_uid
                )
                return size
            }

            // Writes the fields in ascending tag order and appends the retained unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, value: PbUserPremiumUpdateNotice) {
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(
                    writer,
                    4,
                    value.room_info
                )
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uuid)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.name)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    10,
                    value.room_mode
                )
                filtersAdapter.encodeWithTag(writer, 11, value.filters)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    12,
                    value.target_uid
                )
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the back, so the fields are written in
            // descending tag order with unknownFields first. The final byte order then matches the
            // forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: PbUserPremiumUpdateNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    12,
                    value.target_uid
                )
                filtersAdapter.encodeWithTag(writer, 11, value.filters)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    10,
                    value.room_mode
                )
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.name)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uuid)
                if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(
                    writer,
                    4,
                    value.room_info
                )
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            // The locals start at the proto3 defaults, so any tag absent from the input leaves its
            // default. If a scalar tag appears more than once, the last value wins.
            override fun decode(reader: ProtoReader): PbUserPremiumUpdateNotice {
                var user: PbUser? = null
                var level = 0
                var icon = ""
                var room_info: PbRoomInfo? = null
                var uuid = ""
                var bg = ""
                var name = ""
                var room_mode = 0
                val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
                var target_uid = ""
                // forEachTag runs the block once per field read and returns the bytes of the
                // fields passed to readUnknownField, which become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user = PbUser.ADAPTER.decode(reader)
                        2 -> level = ProtoAdapter.INT32.decode(reader)
                        3 -> icon = ProtoAdapter.STRING.decode(reader)
                        4 -> room_info = PbRoomInfo.ADAPTER.decode(reader)
                        5 -> uuid = ProtoAdapter.STRING.decode(reader)
                        6 -> bg = ProtoAdapter.STRING.decode(reader)
                        7 -> name = ProtoAdapter.STRING.decode(reader)
                        10 -> room_mode = ProtoAdapter.INT32.decode(reader)
                        // Each field-11 record holds one map entry, so entries build up across
                        // records through putAll. A repeated key keeps the later value.
                        11 -> filters.putAll(filtersAdapter.decode(reader))
                        12 -> target_uid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable map is passed straight in. The constructor makes an immutable copy
                // of it, so the map is not shared.
                return PbUserPremiumUpdateNotice(
                    user = user,
                    level = level,
                    icon = icon,
                    room_info = room_info,
                    uuid = uuid,
                    bg = bg,
                    name = name,
                    room_mode = room_mode,
                    filters = filters,
                    target_uid = target_uid,
                    unknownFields = unknownFields
                )
            }

            // Nested messages and each map value are redacted through their own adapters, and the
            // retained unknown bytes are dropped. The scalar and string fields are carried over
            // unchanged by copy.
            override fun redact(value: PbUserPremiumUpdateNotice): PbUserPremiumUpdateNotice =
                value.copy(
                    user = value.user?.let { PbUser.ADAPTER.redact(it) },
                    room_info = value.room_info?.let { PbRoomInfo.ADAPTER.redact(it) },
                    filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
        }

        // Fixed serialization version number, which the JVM checks when it deserializes an
        // instance.
        private const val serialVersionUID: Long = 0L
    }
}
