/*
 * Holds an immutable proto3 message with a level, an icon, an optional nested BonusInfo and a
 * status, plus the Wire adapter that sizes, writes, reads and redacts it. Instances come either
 * from the constructor or from decode, which reads tags and gathers unrecognized ones into
 * unknownFields so they survive re-encoding. Encoding skips any field at its default (0, empty
 * string or null), so a field sent at its default decodes the same as an absent one. Equality and
 * hashing include unknownFields, so two messages with equal known fields but different unknown
 * bytes are not equal.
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
 * Each parameter is stored unchanged in the matching val; unknownFields carries the raw bytes of
 * tags that decode did not recognize.
 */
public class RoomOwnerLevelReward(
    level: Int = 0,
    icon: String = "",
    bonus_info: BonusInfo? = null,
    status: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomOwnerLevelReward, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val level: Int = level

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val icon: String = icon

    @WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bonusInfo",
        schemaIndex = 2
    )
    /**
     * Null means the field was not present; it is then left out of encoding, size and toString.
     */
    public val bonus_info: BonusInfo? = bonus_info

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    public val status: Int = status

    /**
     * Always throws AssertionError, so callers must use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomOwnerLevelReward) return false
        return unknownFields == other.unknownFields && level == other.level && icon == other.icon &&
                bonus_info == other.bonus_info && status == other.status
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
        // yet, so a message whose hash works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so field order matters:
            // with an unknownFields hash of 0 and level 1, the running value is 0 * 37 + 1 = 1.
            result = result * 37 + level.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + (bonus_info?.hashCode() ?: 0)
            result = result * 37 + status.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level=$level"""
        // The icon passes through sanitize before it is printed, while the other fields are
        // printed as they are.
        result += """icon=${sanitize(icon)}"""
        if (bonus_info != null) result += """bonus_info=$bonus_info"""
        result += """status=$status"""
        return result.joinToString(prefix = "RoomOwnerLevelReward{", separator = ", ", postfix = "}")
    }

    /**
     * Fields that are not given keep this instance's values, and bonus_info is passed on as the
     * same reference.
     */
    public fun copy(
        level: Int = this.level,
        icon: String = this.icon,
        bonus_info: BonusInfo? = this.bonus_info,
        status: Int = this.status,
        unknownFields: ByteString = this.unknownFields
    ): RoomOwnerLevelReward = RoomOwnerLevelReward(level, icon, bonus_info, status, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RoomOwnerLevelReward> = object : ProtoAdapter<RoomOwnerLevelReward>(
            FieldEncoding.LENGTH_DELIMITED, 
            RoomOwnerLevelReward::class, 
            "type.googleapis.com/o2.net.RoomOwnerLevelReward", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            // The skip conditions here must match those in both encode methods, or the size will
            // not agree with the bytes written. For example, level 5 with every other field at its
            // default costs 2 bytes (one tag byte and one varint byte) plus unknownFields.size.
            override fun encodedSize(`value`: RoomOwnerLevelReward): Int {
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
                if (value.bonus_info != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(3, value.bonus_info)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.status)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: RoomOwnerLevelReward) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
                if (value.bonus_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 3, value.bonus_info)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
                // Unknown fields are written after all known fields, whatever order they arrived
                // in.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: RoomOwnerLevelReward) {
                // ReverseProtoWriter builds output from the end backwards, so these steps run in
                // reverse and yield the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
                if (value.bonus_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 3, value.bonus_info)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            override fun decode(reader: ProtoReader): RoomOwnerLevelReward {
                var level: Int = 0
                var icon: String = ""
                var bonus_info: BonusInfo? = null
                var status: Int = 0
                // forEachTag returns the collected unknown fields; if a known tag repeats, the
                // later value replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> icon = ProtoAdapter.STRING.decode(reader)
                        3 -> bonus_info = BonusInfo.ADAPTER.decode(reader)
                        4 -> status = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomOwnerLevelReward(
                    level = level,
                    icon = icon,
                    bonus_info = bonus_info,
                    status = status,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears unknownFields and redacts a present bonus_info through its own
            // adapter; level, icon and status are kept.
            override fun redact(`value`: RoomOwnerLevelReward): RoomOwnerLevelReward = value.copy(
                bonus_info = value.bonus_info?.let(BonusInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
