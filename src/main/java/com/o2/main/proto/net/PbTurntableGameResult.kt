/*
 * Defines the turntable game result message and its protobuf codec: the ADAPTER in the companion
 * object sizes, writes, reads and redacts instances, and the class holds the decoded values. Five
 * scalar fields (tags 1 to 5) are written only when they differ from 0 or the empty string,
 * following proto3 omit-identity rules. Tag 6 holds a repeated list of PbTurntableGameUserInfo
 * entries, each encoded through that type's own ADAPTER. Tags the decoder does not know are kept
 * as raw bytes in unknownFields and written back after the known fields, so a message passes
 * through without losing them. Equality and the cached hash cover every field, including those
 * unknown bytes.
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
 * 轮盘游戏结果
 *
 * @param game_item_id
 *         表示返回的一个game_items的id
 * @param game_item_img
 *         图片
 * @param top_users
 *         排行榜
 */
class PbTurntableGameResult(
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
    )
    val bonus: Long = 0,

    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "gameItemId",
            schemaIndex = 1
    )
    val game_item_id: String = "",

    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "gameItemImg",
            schemaIndex = 2
    )
    val game_item_img: String = "",

    @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "nowTimestamp",
            schemaIndex = 3
    )
    val now_timestamp: Long = 0,

    @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "showResultEndTimestamp",
            schemaIndex = 4
    )
    val show_result_end_timestamp: Long = 0,

    top_users: List<PbTurntableGameUserInfo> = emptyList(),

    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbTurntableGameResult, Nothing>(ADAPTER, unknownFields) {
    /**
     * Repeated field with tag 6: each list element is written as its own length-delimited tag-6
     * record, and an empty list writes nothing at all.
     */
    @field:WireField(
            tag = 6,
            adapter = "com.o2.main.proto.net.PbTurntableGameUserInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "topUsers",
            schemaIndex = 5
    )
    /**
     * Keeps an immutable copy of the argument, so neither the mutable list built in decode nor any
     * list a caller passes can change the message after construction.
     */
    val top_users: List<PbTurntableGameUserInfo> = immutableCopyOf("top_users", top_users)

    companion object {
        // Codec shared by every instance and handed to the Message superclass; it declares
        // length-delimited encoding, the type URL used when the message is packed, proto3 syntax
        // and the schema file the type came from.
        @JvmField
        val ADAPTER: ProtoAdapter<PbTurntableGameResult> = object : ProtoAdapter<PbTurntableGameResult>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbTurntableGameResult::class, 
                "type.googleapis.com/o2.net.PbTurntableGameResult", 
                Syntax.PROTO_3, 
                null, 
                "api/pb_room.proto"
        ) {
            // Must equal exactly the bytes that encode writes, because writers use this count as
            // the length prefix of a nested message. Each included field costs its tag key plus
            // its value: bonus = 5 adds 1 key byte and 1 varint byte, 2 in all, while bonus = -1
            // adds 11, because a negative INT64 always takes a 10-byte varint.
            override fun encodedSize(value: PbTurntableGameResult): Int {
                var size = value.unknownFields.size
                if (value.bonus != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.bonus)
                // A string costs its key, a length prefix and its UTF-8 bytes, so game_item_id
                // "abc" adds 1 + 1 + 3 = 5.
                if (value.game_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_item_id)
                if (value.game_item_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_item_img)
                if (value.now_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.now_timestamp)
                if (value.show_result_end_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.show_result_end_timestamp)
                // No emptiness check is needed here, because the repeated adapter returns 0 for an
                // empty list.
                size += PbTurntableGameUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.top_users)
                return size
            }

            // The forward writer emits fields in ascending tag order, skips each one left at its
            // default and writes the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PbTurntableGameResult) {
                if (value.bonus != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.bonus)
                if (value.game_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_item_id)
                if (value.game_item_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_item_img)
                if (value.now_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.now_timestamp)
                if (value.show_result_end_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.show_result_end_timestamp)
                PbTurntableGameUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.top_users)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so these calls run in the opposite
            // order, unknown bytes first and tag 1 last, to produce the same byte order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbTurntableGameResult) {
                writer.writeBytes(value.unknownFields)
                PbTurntableGameUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.top_users)
                if (value.show_result_end_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.show_result_end_timestamp)
                if (value.now_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.now_timestamp)
                if (value.game_item_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_item_img)
                if (value.game_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_item_id)
                if (value.bonus != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.bonus)
            }

            // Every field starts at its proto3 default, so a tag absent from the input leaves 0 or
            // the empty string. If a scalar tag appears more than once, the last value read wins,
            // while each tag-6 record appends one user to the list in arrival order.
            override fun decode(reader: ProtoReader): PbTurntableGameResult {
                var bonus: Long = 0
                var game_item_id: String = ""
                var game_item_img: String = ""
                var now_timestamp: Long = 0
                var show_result_end_timestamp: Long = 0
                val top_users = mutableListOf<PbTurntableGameUserInfo>()
                // forEachTag runs the block once per tag until the message ends. It returns the
                // bytes collected by readUnknownField, and those become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> bonus = ProtoAdapter.INT64.decode(reader)
                        2 -> game_item_id = ProtoAdapter.STRING.decode(reader)
                        3 -> game_item_img = ProtoAdapter.STRING.decode(reader)
                        4 -> now_timestamp = ProtoAdapter.INT64.decode(reader)
                        5 -> show_result_end_timestamp = ProtoAdapter.INT64.decode(reader)
                        6 -> top_users.add(PbTurntableGameUserInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbTurntableGameResult(
                    bonus = bonus,
                    game_item_id = game_item_id,
                    game_item_img = game_item_img,
                    now_timestamp = now_timestamp,
                    show_result_end_timestamp = show_result_end_timestamp,
                    top_users = top_users,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with unknownFields dropped and each top user passed through its own
            // adapter's redact; the scalar fields are kept as they are.
            override fun redact(value: PbTurntableGameResult): PbTurntableGameResult = value.copy(
                top_users = value.top_users.redactElements(PbTurntableGameUserInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization of this message.
        private const val serialVersionUID: Long = 0L
    }

    /**
     * Always throws, so callers must build changed values with copy rather than with a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes take part in equality, so two results with the same known fields but different
     * unknownFields are not equal. top_users is compared element by element through list equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbTurntableGameResult) return false
        if (unknownFields != other.unknownFields) return false
        if (bonus != other.bonus) return false
        if (game_item_id != other.game_item_id) return false
        if (game_item_img != other.game_item_img) return false
        if (now_timestamp != other.now_timestamp) return false
        if (show_result_end_timestamp != other.show_result_end_timestamp) return false
        if (top_users != other.top_users) return false
        return true
    }

    /**
     * The hash is computed once and cached in the superclass field, where 0 means not yet
     * computed; a result whose hash really is 0 is recomputed on every call, giving the same value
     * each time because all fields are read-only. Starting from the unknown bytes, each field is
     * folded in with a multiplier of 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + bonus.hashCode()
            result = result * 37 + game_item_id.hashCode()
            result = result * 37 + game_item_img.hashCode()
            result = result * 37 + now_timestamp.hashCode()
            result = result * 37 + show_result_end_timestamp.hashCode()
            result = result * 37 + top_users.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Strings pass through sanitize before printing, and every scalar field appears even at its
     * default. top_users appears only when the list is not empty, and unknownFields is never
     * printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """bonus=$bonus"""
        result += """game_item_id=${sanitize(game_item_id)}"""
        result += """game_item_img=${sanitize(game_item_img)}"""
        result += """now_timestamp=$now_timestamp"""
        result += """show_result_end_timestamp=$show_result_end_timestamp"""
        if (top_users.isNotEmpty()) result += """top_users=$top_users"""
        return result.joinToString(prefix = "PbTurntableGameResult{", separator = ", ", postfix = "}")
    }

    /**
     * @param top_users
     * 排行榜
     */
    fun copy(
        bonus: Long = this.bonus,
        game_item_id: String = this.game_item_id,
        game_item_img: String = this.game_item_img,
        now_timestamp: Long = this.now_timestamp,
        show_result_end_timestamp: Long = this.show_result_end_timestamp,
        top_users: List<PbTurntableGameUserInfo> = this.top_users,
        unknownFields: ByteString = this.unknownFields
    ): PbTurntableGameResult = PbTurntableGameResult(bonus, game_item_id, game_item_img, now_timestamp, show_result_end_timestamp, top_users, unknownFields)
}
