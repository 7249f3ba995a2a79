/*
 * Models a proto3 push message made of an int level plus the strings badge_icon, uid, nickname,
 * room_id and room_name, and its companion ADAPTER converts it to and from protobuf bytes. Both
 * encode paths and encodedSize skip fields at their default of 0 or an empty string, and decode
 * restores those defaults for missing tags, so default values survive a round trip without taking
 * any bytes. Tags outside 1 to 6 are kept in unknownFields, re-emitted next to the known fields,
 * included in equals and hashCode, and removed by redact.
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
 * 粉丝团等级升级通知
 */
class PbRoomFansLevelUpgradeNotice(
    /**
     * 粉丝团等级
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val level: Int = 0,
    /**
     * 粉丝团头像
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "badgeIcon",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val badge_icon: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val uid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val nickname: String = "",
    /**
     * 房间系统id
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val room_id: String = "",
    /**
     * 房间名称
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomName",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val room_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomFansLevelUpgradeNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so changed values must be built with copy or the constructor instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomFansLevelUpgradeNotice) return false
        // unknownFields is checked before the six fields, so a difference in unknown tags alone
        // makes two notices unequal.
        if (unknownFields != other.unknownFields) return false
        if (level != other.level) return false
        if (badge_icon != other.badge_icon) return false
        if (uid != other.uid) return false
        if (nickname != other.nickname) return false
        if (room_id != other.room_id) return false
        if (room_name != other.room_name) return false
        return true
    }

    override fun hashCode(): Int {
        // Reads the hash cached in the base message, where 0 means no cached value yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash in declaration order, so
            // reordering these lines changes every hash value; for instance, after the
            // unknown-fields hash h, level 3 gives h * 37 + 3.
            result = result * 37 + level.hashCode()
            result = result * 37 + badge_icon.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + room_name.hashCode()
            // Caching is sound because every field is a val, but a hash that comes out as 0 is
            // recomputed on each call.
            super.hashCode = result
        }
        return result
    }

    /**
     * String fields pass through sanitize before being joined, and unknownFields are not printed
     * at all.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level=$level"""
        result += """badge_icon=${sanitize(badge_icon)}"""
        result += """uid=${sanitize(uid)}"""
        result += """nickname=${sanitize(nickname)}"""
        result += """room_id=${sanitize(room_id)}"""
        result += """room_name=${sanitize(room_name)}"""
        return result.joinToString(prefix = "PbRoomFansLevelUpgradeNotice{", separator = ", ",
                postfix = "}")
    }

    /**
     * Changes only the named arguments and carries unknownFields over unless it is passed, which
     * redact relies on to keep the six fields while clearing the unknown bytes.
     */
    fun copy(
        level: Int = this.level,
        badge_icon: String = this.badge_icon,
        uid: String = this.uid,
        nickname: String = this.nickname,
        room_id: String = this.room_id,
        room_name: String = this.room_name,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomFansLevelUpgradeNotice = PbRoomFansLevelUpgradeNotice(level, badge_icon, uid, nickname,
            room_id, room_name, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomFansLevelUpgradeNotice> = object :
                ProtoAdapter<PbRoomFansLevelUpgradeNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbRoomFansLevelUpgradeNotice::class, 
            "type.googleapis.com/o2.net.PbRoomFansLevelUpgradeNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // Starts from the unknown bytes and adds each field only under the same condition
            // encode uses to write it, so a size taken here matches the bytes written. A nickname
            // of three ASCII characters adds one tag byte, one length byte and three data bytes, 5
            // in total.
            override fun encodedSize(`value`: PbRoomFansLevelUpgradeNotice): Int {
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
                        value.level)
                if (value.badge_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.badge_icon)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.nickname)
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                        value.room_id)
                if (value.room_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                        value.room_name)
                return size
            }

            // Writes known fields in ascending tag order and appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: PbRoomFansLevelUpgradeNotice) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.badge_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.badge_icon)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.nickname)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.room_id)
                if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.room_name)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the end backwards, so this writes unknown
            // bytes first and fields from tag 6 down to 1; read forward, the result has the same
            // order as the other encode.
            override fun encode(writer: ReverseProtoWriter,
                    `value`: PbRoomFansLevelUpgradeNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.room_name)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.room_id)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.nickname)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
                if (value.badge_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.badge_icon)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            // Locals start at the proto3 defaults, so any tag missing from the input leaves its
            // field at 0 or an empty string.
            override fun decode(reader: ProtoReader): PbRoomFansLevelUpgradeNotice {
                var level: Int = 0
                var badge_icon: String = ""
                var uid: String = ""
                var nickname: String = ""
                var room_id: String = ""
                var room_name: String = ""
                // forEachTag drives the loop over the input and returns the raw bytes of every tag
                // handed to readUnknownField, which become unknownFields; a tag seen twice keeps
                // its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> badge_icon = ProtoAdapter.STRING.decode(reader)
                        3 -> uid = ProtoAdapter.STRING.decode(reader)
                        4 -> nickname = ProtoAdapter.STRING.decode(reader)
                        5 -> room_id = ProtoAdapter.STRING.decode(reader)
                        6 -> room_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbRoomFansLevelUpgradeNotice(
                    level = level,
                    badge_icon = badge_icon,
                    uid = uid,
                    nickname = nickname,
                    room_id = room_id,
                    room_name = room_name,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown bytes, while uid, nickname and the room fields stay as they
            // are.
            override fun redact(`value`: PbRoomFansLevelUpgradeNotice):
                    PbRoomFansLevelUpgradeNotice = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
