/*
 * Holds one user's PK-room record (names, ids, several Int counters, an optional PbLevelIcon and a
 * cou string) as an immutable proto3 message and converts it to and from protobuf bytes. Instances
 * are built directly or through copy. All byte work goes through ADAPTER in the companion:
 * encodedSize sizes a value, either encode writes it, decode rebuilds one from a ProtoReader, and
 * redact strips unknown bytes. A field that holds its default ("", 0 or null) is never written, so
 * after a round trip an absent field and a default field look the same. Tags the decoder does not
 * know are kept in unknownFields and written back on encode.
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
 * Each property's tag must match the tag used in encodedSize, both encode methods and decode;
 * changing it in only one place makes written and read fields disagree. Tags run 1 to 7, then 9
 * and 10. schemaIndex follows declaration order, and jsonName gives the camelCase name for JSON.
 * OMIT_IDENTITY marks proto3 fields whose default value is skipped on write.
 */
class PbRoomPkUserInfo(
    @field:WireField(
        tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val nickname: String = "",
    @field:WireField(
        tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
        jsonName = "headImgUrl", schemaIndex = 1
    )
    val head_img_url: String = "",
    @field:WireField(
        tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val uid: String = "",
    /**
     * 获得的票数
     */
    @field:WireField(
        tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voteNum", schemaIndex = 3
    )
    val vote_num: Int = 0,
    /**
     * 序号
     */
    @field:WireField(
        tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val sort: Int = 0,
    /**
     * 获得的胜点
     */
    @field:WireField(
        tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY,
        jsonName = "winNum", schemaIndex = 5
    )
    val win_num: Int = 0,
    /**
     * 获得的积分
     */
    @field:WireField(
        tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val integral: Int = 0,
    /**
     * pk 段位图标
     */
    @field:WireField(
        tag = 9, adapter = "com.o2.main.proto.net.PbLevelIcon#ADAPTER", label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pkTierIcon", schemaIndex = 7
    )
    val pk_tier_icon: PbLevelIcon? = null,
    @field:WireField(
        tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val cou: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomPkUserInfo, Nothing>(ADAPTER, unknownFields) {

    // Always throws AssertionError, so a changed value has to come from copy.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // Returns a new instance in which each argument left out keeps this object's value; for
    // example, copy(vote_num = 3) changes only the vote count and keeps the same unknownFields.
    fun copy(
        nickname: String = this.nickname,
        head_img_url: String = this.head_img_url,
        uid: String = this.uid,
        vote_num: Int = this.vote_num,
        sort: Int = this.sort,
        win_num: Int = this.win_num,
        integral: Int = this.integral,
        pk_tier_icon: PbLevelIcon? = this.pk_tier_icon,
        cou: String = this.cou,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomPkUserInfo = PbRoomPkUserInfo(
        nickname = nickname,
        head_img_url = head_img_url,
        uid = uid,
        vote_num = vote_num,
        sort = sort,
        win_num = win_num,
        integral = integral,
        pk_tier_icon = pk_tier_icon,
        cou = cou,
        unknownFields = unknownFields
    )

    // Compares unknownFields before the declared fields, so two values with equal fields but
    // different unknown bytes are not equal. pk_tier_icon is compared through PbLevelIcon's own
    // equals.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomPkUserInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (nickname != other.nickname) return false
        if (head_img_url != other.head_img_url) return false
        if (uid != other.uid) return false
        if (vote_num != other.vote_num) return false
        if (sort != other.sort) return false
        if (win_num != other.win_num) return false
        if (integral != other.integral) return false
        if (pk_tier_icon != other.pk_tier_icon) return false
        if (cou != other.cou) return false
        return true
    }

    // The result is cached in the inherited hashCode field. A computed hash of exactly 0 cannot be
    // told apart from "not yet computed", so in that case it is recomputed on every call. Each
    // step multiplies by 37 and adds the next field's hash, wrapping on Int overflow, and a null
    // pk_tier_icon adds 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + head_img_url.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + vote_num.hashCode()
            result = result * 37 + sort.hashCode()
            result = result * 37 + win_num.hashCode()
            result = result * 37 + integral.hashCode()
            result = result * 37 + (pk_tier_icon?.hashCode() ?: 0)
            result = result * 37 + cou.hashCode()
            hashCode = result
        }
        return result
    }

    // Builds "PbRoomPkUserInfo{nickname=..., ...}" with each string passed through sanitize.
    // pk_tier_icon is listed only when it is non-null, while zero counters and empty strings are
    // still printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """nickname=${sanitize(nickname)}"""
        result += """head_img_url=${sanitize(head_img_url)}"""
        result += """uid=${sanitize(uid)}"""
        result += """vote_num=$vote_num"""
        result += """sort=$sort"""
        result += """win_num=$win_num"""
        result += """integral=$integral"""
        if (pk_tier_icon != null) result += """pk_tier_icon=$pk_tier_icon"""
        result += """cou=${sanitize(cou)}"""
        return result.joinToString(
            prefix = "PbRoomPkUserInfo{", separator = ", ", postfix = "}"
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Passed to the Message superclass by the constructor. It declares the value as
         * length-delimited proto3 and carries its type URL and the .proto path it belongs to.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomPkUserInfo> = object :
            ProtoAdapter<PbRoomPkUserInfo>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbRoomPkUserInfo::class, 
                "type.googleapis.com/o2.net.PbRoomPkUserInfo", 
                Syntax.PROTO_3, 
                null, 
                "api/pb_game.proto"
            ) {
            // Must count exactly what encode writes: the unknown bytes plus each non-default field
            // with its tag. For example, nickname "abc" alone gives 1 tag byte + 1 length byte + 3
            // = 5, and vote_num 5 adds 2 more. A negative Int such as -1 costs 11 bytes, because
            // int32 negatives are written as 10-byte varints.
            override fun encodedSize(value: PbRoomPkUserInfo): Int {
                var size = value.unknownFields.size
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.nickname)
                if (value.head_img_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                    value.head_img_url)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
                if (value.vote_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.vote_num)
                if (value.sort != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.sort)
                if (value.win_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.win_num)
                if (value.integral != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.integral)
                if (value.pk_tier_icon != null) size += PbLevelIcon.ADAPTER.encodedSizeWithTag(9,
                    value.pk_tier_icon)
                if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cou)
                return size
            }

            // Writes the fields in ascending tag order and appends unknownFields last. Each field
            // is skipped when it equals its default, matching the checks in encodedSize.
            override fun encode(writer: ProtoWriter, value: PbRoomPkUserInfo) {
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer,
                    1, value.nickname)
                if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                    value.head_img_url)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
                if (value.vote_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.vote_num)
                if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sort)
                if (value.win_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.win_num)
                if (value.integral != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.integral)
                if (value.pk_tier_icon != null) PbLevelIcon.ADAPTER.encodeWithTag(writer, 9,
                    value.pk_tier_icon)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cou)
                writer.writeBytes(value.unknownFields)
            }

            // The writer fills bytes from the end, so fields are emitted backwards: unknownFields
            // first, then tag 10 down to tag 1. The final bytes therefore match the forward
            // encode, with tag 1 first.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomPkUserInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cou)
                if (value.pk_tier_icon != null) PbLevelIcon.ADAPTER.encodeWithTag(writer, 9,
                    value.pk_tier_icon)
                if (value.integral != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.integral)
                if (value.win_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.win_num)
                if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sort)
                if (value.vote_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.vote_num)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
                if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                    value.head_img_url)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickname)
            }

            // Every field starts at its default, so a missing tag decodes to "", 0 or null. When a
            // tag repeats, the later value replaces the earlier one; this also holds for
            // pk_tier_icon, which is not merged.
            override fun decode(reader: ProtoReader): PbRoomPkUserInfo {
                var nickname: String = ""
                var head_img_url: String = ""
                var uid: String = ""
                var vote_num: Int = 0
                var sort: Int = 0
                var win_num: Int = 0
                var integral: Int = 0
                var pk_tier_icon: PbLevelIcon? = null
                var cou: String = ""
                // forEachTag walks the tags of this message and returns the bytes of every tag
                // sent to readUnknownField, such as 8 or 11. Those bytes are kept so they can be
                // re-encoded.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> nickname = ProtoAdapter.STRING.decode(reader)
                        2 -> head_img_url = ProtoAdapter.STRING.decode(reader)
                        3 -> uid = ProtoAdapter.STRING.decode(reader)
                        4 -> vote_num = ProtoAdapter.INT32.decode(reader)
                        5 -> sort = ProtoAdapter.INT32.decode(reader)
                        6 -> win_num = ProtoAdapter.INT32.decode(reader)
                        7 -> integral = ProtoAdapter.INT32.decode(reader)
                        9 -> pk_tier_icon = PbLevelIcon.ADAPTER.decode(reader)
                        10 -> cou = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbRoomPkUserInfo(
                    nickname = nickname,
                    head_img_url = head_img_url,
                    uid = uid,
                    vote_num = vote_num,
                    sort = sort,
                    win_num = win_num,
                    integral = integral,
                    pk_tier_icon = pk_tier_icon,
                    cou = cou,
                    unknownFields = unknownFields
                )
            }

            // Keeps the declared fields, redacts the nested icon through its own adapter and drops
            // unknownFields. For example, a value decoded with an extra tag 11 comes back without
            // it.
            override fun redact(value: PbRoomPkUserInfo): PbRoomPkUserInfo = value.copy(
                pk_tier_icon = value.pk_tier_icon?.let(PbLevelIcon.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
