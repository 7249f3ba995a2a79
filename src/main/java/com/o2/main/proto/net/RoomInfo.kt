/*
 * Defines an immutable proto3 message, RoomInfo, with thirty fields of strings, integers, enums
 * and two lists, plus an embedded ProtoAdapter that converts it to and from protobuf wire bytes.
 * Values are built through the constructor or copy. The adapter's encodedSize, two encode methods
 * and decode all work on the same field set, keyed by tags 1 to 30, and must stay in step with one
 * another. Scalar and enum fields equal to their defaults are left off the wire, and decode
 * restores them to those same defaults. Unrecognised tags and enum numbers with no constant are
 * kept as unknown bytes, so re-encoding preserves them.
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
 * Each scalar and enum property defaults to its proto3 identity value: an empty string, 0, or the
 * matching *_NONE constant. OMIT_IDENTITY records the rule that the adapter below applies by hand:
 * such values are not written. room_titles and name_color are plain constructor parameters, not
 * properties, so the body can store them as read-only lists. Parameter order is not tag order:
 * RealMode (tag 30) follows mode, and rtc_media (29) follows the lists. The positional call inside
 * copy depends on this exact order. unknownFields is handed to Message and holds the bytes of
 * fields this class does not model.
 */
class RoomInfo(
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 0,
            label = WireField.Label.OMIT_IDENTITY
    )
    val id: String = "",

    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 1,
            label = WireField.Label.OMIT_IDENTITY
    )
    val name: String = "",

    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "showId",
            schemaIndex = 2,
            label = WireField.Label.OMIT_IDENTITY
    )
    val show_id: String = "",

    @field:WireField(
            tag = 4,
            adapter = "com.o2.main.proto.net.RoomMode#ADAPTER",
            schemaIndex = 3,
            label = WireField.Label.OMIT_IDENTITY
    )
    val mode: RoomMode = RoomMode.ROOM_MODE_NONE,

    @field:WireField(
            tag = 30,
            adapter = "com.o2.main.proto.net.RoomMode#ADAPTER",
            schemaIndex = 4,
            label = WireField.Label.OMIT_IDENTITY
    )
    val RealMode: RoomMode = RoomMode.ROOM_MODE_NONE,

    @field:WireField(
            tag = 5,
            adapter = "com.o2.main.proto.net.RoomStatus#ADAPTER",
            schemaIndex = 5,
            label = WireField.Label.OMIT_IDENTITY
    )
    val status: RoomStatus = RoomStatus.ROOM_STATUS_NONE,

    @field:WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 6,
            label = WireField.Label.OMIT_IDENTITY
    )
    val cover: String = "",

    @field:WireField(
            tag = 7,
            adapter = "com.o2.main.proto.net.RoomType#ADAPTER",
            schemaIndex = 7,
            label = WireField.Label.OMIT_IDENTITY
    )
    val type: RoomType = RoomType.ROOM_TYPE_NONE,

    @field:WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 8,
            label = WireField.Label.OMIT_IDENTITY
    )
    val level: Long = 0L,

    @field:WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 9,
            label = WireField.Label.OMIT_IDENTITY
    )
    val owner: String = "",

    @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "roomPass",
            schemaIndex = 10,
            label = WireField.Label.OMIT_IDENTITY
    )
    val room_pass: String = "",

    @field:WireField(
            tag = 11,
            adapter = "com.o2.main.proto.net.RoomEnterPermission#ADAPTER",
            jsonName = "enterPermission",
            schemaIndex = 11,
            label = WireField.Label.OMIT_IDENTITY
    )
    val enter_permission: RoomEnterPermission = RoomEnterPermission.ROOM_ENTER_PERMISSION_NONE,

    @field:WireField(
            tag = 12,
            adapter = "com.o2.main.proto.net.RoomMicPermission#ADAPTER",
            jsonName = "microphonePermission",
            schemaIndex = 12,
            label = WireField.Label.OMIT_IDENTITY
    )
    val microphone_permission: RoomMicPermission = RoomMicPermission.ROOM_MIC_PERMISSION_NONE,

    @field:WireField(
            tag = 13,
            adapter = "com.o2.main.proto.net.RoomMicMode#ADAPTER",
            jsonName = "micMode",
            schemaIndex = 13,
            label = WireField.Label.OMIT_IDENTITY
    )
    val mic_mode: RoomMicMode = RoomMicMode.ROOM_MIC_MODE_NONE,

    @field:WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 14,
            label = WireField.Label.OMIT_IDENTITY
    )
    val cou: String = "",

    @field:WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 15,
            label = WireField.Label.OMIT_IDENTITY
    )
    val intro: String = "",

    @field:WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 16,
            label = WireField.Label.OMIT_IDENTITY
    )
    val announce: String = "",

    @field:WireField(
            tag = 17,
            adapter = "com.o2.main.proto.net.RoomStyleType#ADAPTER",
            jsonName = "styleType",
            schemaIndex = 17,
            label = WireField.Label.OMIT_IDENTITY
    )
    val style_type: RoomStyleType = RoomStyleType.ROOM_STYLE_TYPE_NONE,

    @field:WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 18,
            label = WireField.Label.OMIT_IDENTITY
    )
    val utime: Long = 0L,

    @field:WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 19,
            label = WireField.Label.OMIT_IDENTITY
    )
    val ctime: Long = 0L,

    @field:WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            jsonName = "tagId",
            schemaIndex = 20,
            label = WireField.Label.OMIT_IDENTITY
    )
    val tag_id: Long = 0L,

    @field:WireField(
            tag = 21,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            jsonName = "backgroundId",
            schemaIndex = 21,
            label = WireField.Label.OMIT_IDENTITY
    )
    val background_id: Long = 0L,

    @field:WireField(
            tag = 22,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 22,
            label = WireField.Label.OMIT_IDENTITY
    )
    val exp: Long = 0L,

    @field:WireField(
            tag = 23,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            jsonName = "roomFollowerNum",
            schemaIndex = 23,
            label = WireField.Label.OMIT_IDENTITY
    )
    val room_follower_num: Long = 0L,

    @field:WireField(
            tag = 24,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "showLevel",
            schemaIndex = 24,
            label = WireField.Label.OMIT_IDENTITY
    )
    val show_level: Int = 0,

    @field:WireField(
            tag = 25,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "roomSkin",
            schemaIndex = 25,
            label = WireField.Label.OMIT_IDENTITY
    )
    val room_skin: String = "",

    @field:WireField(
            tag = 26,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "premiumLevel",
            schemaIndex = 26,
            label = WireField.Label.OMIT_IDENTITY
    )
    val premium_level: Int = 0,
    room_titles: List<RoomTitleInfo> = emptyList(),
    name_color: List<String> = emptyList(),

    @field:WireField(
            tag = 29,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "rtcMedia",
            schemaIndex = 29,
            label = WireField.Label.OMIT_IDENTITY
    )
    val rtc_media: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomInfo, Nothing>(ADAPTER, unknownFields) {
    // Repeated nested-message field under tag 27. Each element is written as its own tagged,
    // length-prefixed record, and decode appends one element per record in the order the records
    // arrive.
    @field:WireField(
            tag = 27,
            adapter = "com.o2.main.proto.net.RoomTitleInfo#ADAPTER",
            jsonName = "roomTitles",
            schemaIndex = 27,
            label = WireField.Label.REPEATED
    )
    // Wire's immutableCopyOf turns the incoming list into a read-only one. Because of this, the
    // mutable list that decode fills cannot later change this message.
    val room_titles: List<RoomTitleInfo> = immutableCopyOf("room_titles", room_titles)

    // Repeated strings under tag 28. Strings cannot be packed, so each element is a separate
    // tag-28 record, and an empty list writes nothing at all.
    @field:WireField(
            tag = 28,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "nameColor",
            schemaIndex = 28,
            label = WireField.Label.REPEATED
    )
    // Handled the same way as room_titles. The order of the incoming list is kept, and duplicate
    // strings stay as separate elements.
    val name_color: List<String> = immutableCopyOf("name_color", name_color)

    // This class offers no builder. The Nothing builder type makes newBuilder unusable, so any
    // call ends in AssertionError. Build new values through the constructor or copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin")

    // Compares every property and unknownFields. Two messages whose known fields match but whose
    // retained unknown bytes differ are therefore unequal. Enums compare as constants, and lists
    // compare element by element in order.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomInfo) return false
        // The unknown bytes alone can decide inequality. The order of the remaining checks only
        // changes how soon a mismatch returns false, not the result.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (show_id != other.show_id) return false
        if (mode != other.mode) return false
        if (RealMode != other.RealMode) return false
        if (status != other.status) return false
        if (cover != other.cover) return false
        if (type != other.type) return false
        if (level != other.level) return false
        if (owner != other.owner) return false
        if (room_pass != other.room_pass) return false
        if (enter_permission != other.enter_permission) return false
        if (microphone_permission != other.microphone_permission) return false
        if (mic_mode != other.mic_mode) return false
        if (cou != other.cou) return false
        if (intro != other.intro) return false
        if (announce != other.announce) return false
        if (style_type != other.style_type) return false
        if (utime != other.utime) return false
        if (ctime != other.ctime) return false
        if (tag_id != other.tag_id) return false
        if (background_id != other.background_id) return false
        if (exp != other.exp) return false
        if (room_follower_num != other.room_follower_num) return false
        if (show_level != other.show_level) return false
        if (room_skin != other.room_skin) return false
        if (premium_level != other.premium_level) return false
        // Lists are equal only with the same elements in the same order. For example, room_titles
        // [a, b] and [b, a] make two messages unequal.
        if (room_titles != other.room_titles) return false
        if (name_color != other.name_color) return false
        if (rtc_media != other.rtc_media) return false
        return true
    }

    // Combines unknownFields and every property in declaration order with a 37 multiplier. This
    // covers exactly the values equals compares, so equal messages always hash alike.
    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not yet computed
        var result = super.hashCode
        // Caching is valid because every property is a val and both lists are read-only, so the
        // hash cannot change after construction. If the computed sum is exactly 0, it is stored as
        // 0 and looks uncomputed. Each call then recomputes it: slower, but still correct.
        if (result == 0) {
            // Worked step: if the unknown bytes hash to h, then after id the result is h * 37 +
            // id.hashCode(). Int overflow wraps silently, which is harmless for hashing.
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + show_id.hashCode()
            result = result * 37 + mode.hashCode()
            result = result * 37 + RealMode.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + cover.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + owner.hashCode()
            result = result * 37 + room_pass.hashCode()
            result = result * 37 + enter_permission.hashCode()
            result = result * 37 + microphone_permission.hashCode()
            result = result * 37 + mic_mode.hashCode()
            result = result * 37 + cou.hashCode()
            result = result * 37 + intro.hashCode()
            result = result * 37 + announce.hashCode()
            result = result * 37 + style_type.hashCode()
            result = result * 37 + utime.hashCode()
            result = result * 37 + ctime.hashCode()
            result = result * 37 + tag_id.hashCode()
            result = result * 37 + background_id.hashCode()
            result = result * 37 + exp.hashCode()
            result = result * 37 + room_follower_num.hashCode()
            result = result * 37 + show_level.hashCode()
            result = result * 37 + room_skin.hashCode()
            result = result * 37 + premium_level.hashCode()
            // List hash codes depend on element order, so reordering room_titles or name_color
            // normally changes this sum, in line with equals.
            result = result * 37 + room_titles.hashCode()
            result = result * 37 + name_color.hashCode()
            result = result * 37 + rtc_media.hashCode()
            // The result is stored only after the full sum is done, so a reader never sees a
            // partial value cached.
            super.hashCode = result
        }
        return result
    }

    // Builds "RoomInfo{key=value, ...}" joined by ", ". String properties pass through Wire's
    // sanitize before being joined. Enums print through their own toString, and numbers print as
    // plain decimals.
    override fun toString(): String = ArrayList<String>().apply {
        add("""id=${sanitize(id)}""")
        add("""name=${sanitize(name)}""")
        add("""show_id=${sanitize(show_id)}""")
        add("""mode=$mode""")
        add("""RealMode=$RealMode""")
        add("""status=$status""")
        add("""cover=${sanitize(cover)}""")
        add("""type=$type""")
        add("""level=$level""")
        add("""owner=${sanitize(owner)}""")
        add("""room_pass=${sanitize(room_pass)}""")
        add("""enter_permission=$enter_permission""")
        add("""microphone_permission=$microphone_permission""")
        add("""mic_mode=$mic_mode""")
        add("""cou=${sanitize(cou)}""")
        add("""intro=${sanitize(intro)}""")
        add("""announce=${sanitize(announce)}""")
        add("""style_type=$style_type""")
        add("""utime=$utime""")
        add("""ctime=$ctime""")
        add("""tag_id=$tag_id""")
        add("""background_id=$background_id""")
        add("""exp=$exp""")
        add("""room_follower_num=$room_follower_num""")
        add("""show_level=$show_level""")
        add("""room_skin=${sanitize(room_skin)}""")
        add("""premium_level=$premium_level""")
        // The two lists are the only entries left out when empty. All 28 scalar and enum entries
        // appear even at their defaults, so a default RoomInfo still lists all 28.
        if (room_titles.isNotEmpty()) add("""room_titles=$room_titles""")
        // name_color uses the list form of sanitize. room_titles, just above, relies on each
        // RoomTitleInfo's own toString.
        if (name_color.isNotEmpty()) add("""name_color=${sanitize(name_color)}""")
        add("""rtc_media=${sanitize(rtc_media)}""")
    }.joinToString(separator = ", ", prefix = "RoomInfo{", postfix = "}")

    // Returns a new message with the named arguments replaced. Omitted arguments keep the current
    // values, including unknownFields. The lists pass through the constructor again, so the new
    // message gets its own read-only copies. For example, info.copy(level = 5L) differs from info
    // only in level and starts with an uncached hash.
    fun copy(
        id: String = this.id,
        name: String = this.name,
        show_id: String = this.show_id,
        mode: RoomMode = this.mode,
        RealMode: RoomMode = this.RealMode,
        status: RoomStatus = this.status,
        cover: String = this.cover,
        type: RoomType = this.type,
        level: Long = this.level,
        owner: String = this.owner,
        room_pass: String = this.room_pass,
        enter_permission: RoomEnterPermission = this.enter_permission,
        microphone_permission: RoomMicPermission = this.microphone_permission,
        mic_mode: RoomMicMode = this.mic_mode,
        cou: String = this.cou,
        intro: String = this.intro,
        announce: String = this.announce,
        style_type: RoomStyleType = this.style_type,
        utime: Long = this.utime,
        ctime: Long = this.ctime,
        tag_id: Long = this.tag_id,
        background_id: Long = this.background_id,
        exp: Long = this.exp,
        room_follower_num: Long = this.room_follower_num,
        show_level: Int = this.show_level,
        room_skin: String = this.room_skin,
        premium_level: Int = this.premium_level,
        room_titles: List<RoomTitleInfo> = this.room_titles,
        name_color: List<String> = this.name_color,
        rtc_media: String = this.rtc_media,
        unknownFields: ByteString = this.unknownFields
    ): RoomInfo = RoomInfo(id, name, show_id, mode, RealMode, status, cover, type, level, owner, room_pass,
            enter_permission, microphone_permission, mic_mode, cou, intro, announce, style_type, utime, ctime,
            tag_id, background_id, exp, room_follower_num, show_level, room_skin, premium_level, room_titles,
            name_color, rtc_media, unknownFields)

    companion object {
        // Fixes the Java serialization version of this class at 0.
        private const val serialVersionUID: Long = 0L

        // A shared, stateless adapter, also passed to Message as this class's adapter; @JvmField
        // exposes it to Java as a plain static field. The constructor arguments are, in order:
        // length-delimited encoding (when nested, a RoomInfo is a length-prefixed record), the
        // class, its type URL, proto3 syntax, a null identity (a message has no identity value to
        // omit), and the source proto path.
        @JvmField
        val ADAPTER: ProtoAdapter<RoomInfo> = object : ProtoAdapter<RoomInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            RoomInfo::class,
            "type.googleapis.com/o2.net.RoomInfo",
            Syntax.PROTO_3,
            null,
            "api/room.proto"
        ) {
            // Must return exactly the number of bytes encode writes, because a writer can use it
            // as the length prefix of a nested RoomInfo. Each condition here mirrors one in both
            // encode methods. A present scalar costs its key varint plus its payload. For example,
            // id = "ab" costs a 1-byte key (tag 1, wire type 2, giving 10), a 1-byte length and 2
            // data bytes: 4 in total.
            override fun encodedSize(`value`: RoomInfo): Int {
                // Starts from the unknown bytes, because encode appends them unchanged.
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.show_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.show_id)
                if (value.mode != RoomMode.ROOM_MODE_NONE) size +=
                    RoomMode.ADAPTER.encodedSizeWithTag(4, value.mode)
                // Tag 30 needs a 2-byte key. 30 shifted left by 3 with varint type 0 gives 240,
                // which is above 127, whereas tags 1 to 15 fit in 1 byte.
                if (value.RealMode != RoomMode.ROOM_MODE_NONE) size +=
                    RoomMode.ADAPTER.encodedSizeWithTag(30, value.RealMode)
                if (value.status != RoomStatus.ROOM_STATUS_NONE) size +=
                    RoomStatus.ADAPTER.encodedSizeWithTag(5, value.status)
                if (value.cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.cover)
                if (value.type != RoomType.ROOM_TYPE_NONE) size +=
                    RoomType.ADAPTER.encodedSizeWithTag(7, value.type)
                // INT64 values are plain varints. level = 1 costs 2 bytes with its key, while any
                // negative level is sign-extended to a 10-byte varint, 11 bytes with its key.
                if (value.level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.level)
                if (value.owner != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.owner)
                if (value.room_pass != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.room_pass)
                if (value.enter_permission != RoomEnterPermission.ROOM_ENTER_PERMISSION_NONE) size +=
                    RoomEnterPermission.ADAPTER.encodedSizeWithTag(11, value.enter_permission)
                if (value.microphone_permission != RoomMicPermission.ROOM_MIC_PERMISSION_NONE) size +=
                    RoomMicPermission.ADAPTER.encodedSizeWithTag(12, value.microphone_permission)
                if (value.mic_mode != RoomMicMode.ROOM_MIC_MODE_NONE) size +=
                    RoomMicMode.ADAPTER.encodedSizeWithTag(13, value.mic_mode)
                if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.cou)
                if (value.intro != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.intro)
                if (value.announce != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.announce)
                if (value.style_type != RoomStyleType.ROOM_STYLE_TYPE_NONE) size +=
                    RoomStyleType.ADAPTER.encodedSizeWithTag(17, value.style_type)
                if (value.utime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(18, value.utime)
                if (value.ctime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(19, value.ctime)
                if (value.tag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(20, value.tag_id)
                if (value.background_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(21, value.background_id)
                if (value.exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(22, value.exp)
                if (value.room_follower_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(23,
                    value.room_follower_num)
                if (value.show_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(24, value.show_level)
                if (value.room_skin != "") size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.room_skin)
                // Same rule as show_level: premium_level is skipped only at exactly 0, and any
                // other value, negative included, is counted.
                if (value.premium_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(26,
                    value.premium_level)
                // No guard is needed, because a repeated adapter sizes an empty list as 0. Each
                // RoomTitleInfo adds its key, a length varint and its own encoded size.
                size += RoomTitleInfo.ADAPTER.asRepeated().encodedSizeWithTag(27, value.room_titles)
                // Each string costs a 2-byte key (28 * 8 + 2 = 226, above 127), a length varint
                // and its UTF-8 bytes. For example, ["abc"] costs 2 + 1 + 3 = 6.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(28, value.name_color)
                if (value.rtc_media != "") size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.rtc_media)
                return size
            }

            // Writes forward in declaration order, which differs from tag order: RealMode (tag 30)
            // comes right after mode (tag 4), and rtc_media (29) after the lists. Protobuf readers
            // accept fields in any order, and decode below matches by tag, so this order affects
            // only the byte layout.
            override fun encode(writer: ProtoWriter, `value`: RoomInfo) {
                // Skipping default values is lossless because decode starts every local at the
                // same default. An absent field therefore comes back as the same value.
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_id)
                if (value.mode != RoomMode.ROOM_MODE_NONE) RoomMode.ADAPTER.encodeWithTag(writer,
                    4, value.mode)
                if (value.RealMode != RoomMode.ROOM_MODE_NONE) RoomMode.ADAPTER.encodeWithTag(writer, 30, value.RealMode)
                if (value.status != RoomStatus.ROOM_STATUS_NONE) RoomStatus.ADAPTER.encodeWithTag(writer,
                    5, value.status)
                if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover)
                if (value.type != RoomType.ROOM_TYPE_NONE) RoomType.ADAPTER.encodeWithTag(writer, 7, value.type)
                if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.level)
                if (value.owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.owner)
                if (value.room_pass != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.room_pass)
                if (value.enter_permission != RoomEnterPermission.ROOM_ENTER_PERMISSION_NONE) RoomEnterPermission.ADAPTER.encodeWithTag(writer, 11, value.enter_permission)
                if (value.microphone_permission !=
                        RoomMicPermission.ROOM_MIC_PERMISSION_NONE) RoomMicPermission.ADAPTER.encodeWithTag(writer, 12, value.microphone_permission)
                if (value.mic_mode != RoomMicMode.ROOM_MIC_MODE_NONE) RoomMicMode.ADAPTER.encodeWithTag(writer, 13, value.mic_mode)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.cou)
                if (value.intro != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.intro)
                if (value.announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.announce)
                if (value.style_type != RoomStyleType.ROOM_STYLE_TYPE_NONE) RoomStyleType.ADAPTER.encodeWithTag(writer, 17, value.style_type)
                if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.utime)
                if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.ctime)
                if (value.tag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.tag_id)
                if (value.background_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.background_id)
                if (value.exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.exp)
                if (value.room_follower_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.room_follower_num)
                if (value.show_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 24, value.show_level)
                if (value.room_skin != "") ProtoAdapter.STRING.encodeWithTag(writer, 25, value.room_skin)
                if (value.premium_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 26, value.premium_level)
                // A repeated adapter writes one record per element and nothing for an empty list,
                // so these two calls need no emptiness check.
                RoomTitleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.room_titles)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 28, value.name_color)
                if (value.rtc_media != "") ProtoAdapter.STRING.encodeWithTag(writer, 29, value.rtc_media)
                // Unknown bytes go after every known field. The reverse path below reproduces this
                // same placement.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end toward the front. So this method
            // emits the fields in exactly the reverse of the forward encode to yield the same byte
            // sequence. Writing unknownFields first therefore puts them at the end of the output.
            // When adding a field, add it to both encode methods at mirrored positions and to
            // encodedSize.
            override fun encode(writer: ReverseProtoWriter, `value`: RoomInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.rtc_media != "") ProtoAdapter.STRING.encodeWithTag(writer, 29, value.rtc_media)
                // The lists come before premium_level here because they follow it in the forward
                // order. Keep this mirrored pairing when reordering anything.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 28, value.name_color)
                RoomTitleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.room_titles)
                if (value.premium_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 26, value.premium_level)
                if (value.room_skin != "") ProtoAdapter.STRING.encodeWithTag(writer, 25, value.room_skin)
                if (value.show_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 24, value.show_level)
                if (value.room_follower_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.room_follower_num)
                if (value.exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.exp)
                if (value.background_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.background_id)
                if (value.tag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.tag_id)
                if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.ctime)
                if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.utime)
                if (value.style_type != RoomStyleType.ROOM_STYLE_TYPE_NONE) RoomStyleType.ADAPTER.encodeWithTag(writer, 17, value.style_type)
                if (value.announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.announce)
                if (value.intro != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.intro)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.cou)
                if (value.mic_mode != RoomMicMode.ROOM_MIC_MODE_NONE) RoomMicMode.ADAPTER.encodeWithTag(writer, 13, value.mic_mode)
                if (value.microphone_permission !=
                        RoomMicPermission.ROOM_MIC_PERMISSION_NONE) RoomMicPermission.ADAPTER.encodeWithTag(writer, 12, value.microphone_permission)
                if (value.enter_permission != RoomEnterPermission.ROOM_ENTER_PERMISSION_NONE) RoomEnterPermission.ADAPTER.encodeWithTag(writer, 11, value.enter_permission)
                if (value.room_pass != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.room_pass)
                if (value.owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.owner)
                if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.level)
                if (value.type != RoomType.ROOM_TYPE_NONE) RoomType.ADAPTER.encodeWithTag(writer, 7, value.type)
                if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover)
                if (value.status != RoomStatus.ROOM_STATUS_NONE) RoomStatus.ADAPTER.encodeWithTag(writer,
                    5, value.status)
                // RealMode is written before mode, mirroring its position just after mode in the
                // forward encode.
                if (value.RealMode != RoomMode.ROOM_MODE_NONE) RoomMode.ADAPTER.encodeWithTag(writer, 30, value.RealMode)
                if (value.mode != RoomMode.ROOM_MODE_NONE) RoomMode.ADAPTER.encodeWithTag(writer,
                    4, value.mode)
                if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Starts each field at its default, then reads tags until nextTag reports the end of
            // this message. If a scalar tag appears more than once, the last value wins; repeated
            // tags append. Tags outside 1 to 30 are skipped through readUnknownField, which keeps
            // their bytes for unknownFields.
            override fun decode(reader: ProtoReader): RoomInfo {
                var id: String = ""
                var name: String = ""
                var show_id: String = ""
                var mode: RoomMode = RoomMode.ROOM_MODE_NONE
                var RealMode: RoomMode = RoomMode.ROOM_MODE_NONE
                var status: RoomStatus = RoomStatus.ROOM_STATUS_NONE
                var cover: String = ""
                var type: RoomType = RoomType.ROOM_TYPE_NONE
                var level: Long = 0L
                var owner: String = ""
                var room_pass: String = ""
                var enter_permission: RoomEnterPermission = RoomEnterPermission.ROOM_ENTER_PERMISSION_NONE
                var microphone_permission: RoomMicPermission = RoomMicPermission.ROOM_MIC_PERMISSION_NONE
                var mic_mode: RoomMicMode = RoomMicMode.ROOM_MIC_MODE_NONE
                var cou: String = ""
                var intro: String = ""
                var announce: String = ""
                var style_type: RoomStyleType = RoomStyleType.ROOM_STYLE_TYPE_NONE
                var utime: Long = 0L
                var ctime: Long = 0L
                var tag_id: Long = 0L
                var background_id: Long = 0L
                var exp: Long = 0L
                var room_follower_num: Long = 0L
                var show_level: Int = 0
                var room_skin: String = ""
                var premium_level: Int = 0
                var rtc_media: String = ""
                // Mutable only while decoding. The constructor turns both lists into read-only
                // ones.
                val room_titles: MutableList<RoomTitleInfo> = mutableListOf()
                val name_color: MutableList<String> = mutableListOf()
                // The token marks this message's extent on the reader. It must be handed back to
                // endMessageAndGetUnknownFields, which closes the message and returns the unknown
                // bytes gathered in between.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of this message's bytes, not of the whole input, so a
                    // RoomInfo nested inside another message stops at its own boundary.
                    if (tag == -1) break
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> show_id = ProtoAdapter.STRING.decode(reader)
                        // An enum number with no RoomMode constant raises
                        // EnumConstantNotFoundException. The number is then kept as an unknown
                        // varint under the same tag, and mode keeps its previous value: the
                        // default, or an earlier valid number. Re-encoding writes that number back
                        // from unknownFields, after the known fields rather than in its original
                        // position.
                        4 -> try {
                            mode = RoomMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Same handling for status, and for every enum tag below (7, 11, 12, 13,
                        // 17 and 30). A number with no constant never fails decoding; it moves to
                        // the unknown bytes.
                        5 -> try {
                            status = RoomStatus.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> cover = ProtoAdapter.STRING.decode(reader)
                        7 -> try {
                            type = RoomType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> level = ProtoAdapter.INT64.decode(reader)
                        9 -> owner = ProtoAdapter.STRING.decode(reader)
                        10 -> room_pass = ProtoAdapter.STRING.decode(reader)
                        11 -> try {
                            enter_permission = RoomEnterPermission.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        12 -> try {
                            microphone_permission = RoomMicPermission.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        13 -> try {
                            mic_mode = RoomMicMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        14 -> cou = ProtoAdapter.STRING.decode(reader)
                        15 -> intro = ProtoAdapter.STRING.decode(reader)
                        16 -> announce = ProtoAdapter.STRING.decode(reader)
                        17 -> try {
                            style_type = RoomStyleType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        18 -> utime = ProtoAdapter.INT64.decode(reader)
                        19 -> ctime = ProtoAdapter.INT64.decode(reader)
                        20 -> tag_id = ProtoAdapter.INT64.decode(reader)
                        21 -> background_id = ProtoAdapter.INT64.decode(reader)
                        22 -> exp = ProtoAdapter.INT64.decode(reader)
                        23 -> room_follower_num = ProtoAdapter.INT64.decode(reader)
                        24 -> show_level = ProtoAdapter.INT32.decode(reader)
                        25 -> room_skin = ProtoAdapter.STRING.decode(reader)
                        26 -> premium_level = ProtoAdapter.INT32.decode(reader)
                        // Each tag-27 record is decoded as one complete nested RoomTitleInfo and
                        // appended, so the list keeps wire order and duplicates.
                        27 -> room_titles.add(RoomTitleInfo.ADAPTER.decode(reader))
                        28 -> name_color.add(ProtoAdapter.STRING.decode(reader))
                        29 -> rtc_media = ProtoAdapter.STRING.decode(reader)
                        // Tag 30 is matched last here, though its field is declared right after
                        // mode. The when matches by tag number, so its position among the branches
                        // makes no difference.
                        30 -> try {
                            RealMode = RoomMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The locals pass to the constructor by name, so the differing parameter order is
                // harmless here. The unknown bytes come from closing the message with the token
                // taken at the start.
                return RoomInfo(
                    id = id,
                    name = name,
                    show_id = show_id,
                    mode = mode,
                    RealMode = RealMode,
                    status = status,
                    cover = cover,
                    type = type,
                    level = level,
                    owner = owner,
                    room_pass = room_pass,
                    enter_permission = enter_permission,
                    microphone_permission = microphone_permission,
                    mic_mode = mic_mode,
                    cou = cou,
                    intro = intro,
                    announce = announce,
                    style_type = style_type,
                    utime = utime,
                    ctime = ctime,
                    tag_id = tag_id,
                    background_id = background_id,
                    exp = exp,
                    room_follower_num = room_follower_num,
                    show_level = show_level,
                    room_skin = room_skin,
                    premium_level = premium_level,
                    room_titles = room_titles,
                    name_color = name_color,
                    rtc_media = rtc_media,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Returns a copy in which each room_titles element is redacted through RoomTitleInfo's
            // adapter and the unknown bytes are dropped. No WireField annotation here carries a
            // redacted flag, so every scalar, enum and name_color is kept unchanged.
            override fun redact(`value`: RoomInfo): RoomInfo = value.copy(
                room_titles = value.room_titles.redactElements(RoomTitleInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
