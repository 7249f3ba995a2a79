/*
 * Defines one entry of the turntable leaderboard and its protobuf codec; PbTurntableGameResult
 * reads and writes these entries as the tag-6 elements of its top_users list. Two strings and two
 * 64-bit integers (tags 1 to 4) are written only when they differ from the empty string or 0. Tags
 * this decoder does not know are kept in unknownFields and written back after the known fields.
 * Equality and the cached hash count those unknown bytes, while toString prints only the four
 * known fields.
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
 * 轮盘排行榜的用户信息
 *
 * @param today_win
 * 今日赢
 */
class PbTurntableGameUserInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val uid: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "showUid",
        schemaIndex = 1
    )
    val show_uid: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val bonus: Long = 0,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "todayWin",
        schemaIndex = 3
    )
    val today_win: Long = 0,

    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbTurntableGameUserInfo, Nothing>(ADAPTER, unknownFields) {
    companion object {
        /**
         * Codec referenced by the Message superclass and by PbTurntableGameResult's adapter; it
         * declares length-delimited encoding, the type URL, proto3 syntax and the source schema
         * file.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbTurntableGameUserInfo> = object : ProtoAdapter<PbTurntableGameUserInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbTurntableGameUserInfo::class, 
            "type.googleapis.com/o2.net.PbTurntableGameUserInfo", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_room.proto"
        ) {
            // The sum must equal what encode writes, because the enclosing result's adapter uses
            // it as the length prefix of each top-user record. For example, uid "u1" adds 1 key +
            // 1 length + 2 bytes = 4, and today_win = 300 adds 1 key + 2 varint bytes = 3.
            override fun encodedSize(value: PbTurntableGameUserInfo): Int {
                var size = value.unknownFields.size
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
                if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_uid)
                if (value.bonus != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.bonus)
                if (value.today_win != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.today_win)
                return size
            }

            // Writes fields in ascending tag order, skips each one left at its default and puts
            // the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PbTurntableGameUserInfo) {
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
                if (value.bonus != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bonus)
                if (value.today_win != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.today_win)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode in reverse call order because this writer prepends, so
            // the final bytes come out the same.
            override fun encode(writer: ReverseProtoWriter, value: PbTurntableGameUserInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.today_win != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.today_win)
                if (value.bonus != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bonus)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
            }

            // Absent tags keep their defaults, and a scalar tag seen more than once keeps the last
            // value read. Unknown tags are collected as raw bytes and returned by forEachTag.
            override fun decode(reader: ProtoReader): PbTurntableGameUserInfo {
                var uid: String = ""
                var show_uid: String = ""
                var bonus: Long = 0
                var today_win: Long = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uid = ProtoAdapter.STRING.decode(reader)
                        2 -> show_uid = ProtoAdapter.STRING.decode(reader)
                        3 -> bonus = ProtoAdapter.INT64.decode(reader)
                        4 -> today_win = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbTurntableGameUserInfo(
                    uid = uid,
                    show_uid = show_uid,
                    bonus = bonus,
                    today_win = today_win,
                    unknownFields = unknownFields
                )
            }

            // Because no field is marked for redaction, redacting only drops the unknown bytes;
            // PbTurntableGameResult's redact calls this for each top user.
            override fun redact(value: PbTurntableGameUserInfo): PbTurntableGameUserInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Always throws; use copy to derive changed values.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two entries with equal uid, show_uid, bonus and today_win are still unequal if their
     * unknownFields bytes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbTurntableGameUserInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (show_uid != other.show_uid) return false
        if (bonus != other.bonus) return false
        if (today_win != other.today_win) return false
        return true
    }

    /**
     * The hash is computed once and cached in the superclass field, where 0 means not yet
     * computed. After the unknown bytes, each field is folded in with a multiplier of 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + show_uid.hashCode()
            result = result * 37 + bonus.hashCode()
            result = result * 37 + today_win.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Both ids pass through sanitize, all four fields are printed even at their defaults, and
     * unknownFields is left out.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=${sanitize(uid)}"""
        result += """show_uid=${sanitize(show_uid)}"""
        result += """bonus=$bonus"""
        result += """today_win=$today_win"""
        return result.joinToString(prefix = "PbTurntableGameUserInfo{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance with any subset of fields replaced; it keeps the same unknown bytes
     * unless a new value is passed.
     */
    fun copy(
        uid: String = this.uid,
        show_uid: String = this.show_uid,
        bonus: Long = this.bonus,
        today_win: Long = this.today_win,
        unknownFields: ByteString = this.unknownFields
    ): PbTurntableGameUserInfo = PbTurntableGameUserInfo(uid, show_uid, bonus, today_win, unknownFields)
}
