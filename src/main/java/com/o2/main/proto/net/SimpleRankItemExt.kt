/*
 * Holds twenty-one string, boolean and 64-bit integer values as an immutable proto3 message and
 * turns it to and from the protobuf wire format. The companion ADAPTER does all sizing, encoding
 * and decoding, and the Message base class is handed that adapter when an instance is built.
 * Encoding skips every field that holds its default, and decoding fills each missing tag with the
 * same default, so a default value and an absent value cannot be told apart after a round trip.
 * Bytes for tags the adapter does not know are kept in unknownFields and written back out.
 * Instances change only through copy, because newBuilder always throws.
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
 * Constructor parameters follow tag order 1 to 21, and copy passes them back positionally in that
 * same order, so a new field must be added in the same place in both. Each default is the proto3
 * identity value ("" for strings, false for the boolean, 0L for integers), which is what
 * OMIT_IDENTITY relies on to drop it from the output. unknownFields defaults to empty, so objects
 * built in code carry no foreign tags.
 */
class SimpleRankItemExt(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    ) val gender: String = "",
    /**
     * 是否在房间
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inRoom",
        schemaIndex = 1
    ) val in_room: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    ) val cou: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomStatus",
        schemaIndex = 3
    ) val room_status: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomMode",
        schemaIndex = 4
    ) val room_mode: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomType",
        schemaIndex = 5
    ) val room_type: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    ) val owner: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ownerShowId",
        schemaIndex = 7
    ) val owner_show_id: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ownerCou",
        schemaIndex = 8
    ) val owner_cou: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ownerName",
        schemaIndex = 9
    ) val owner_name: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ownerHeadimgurl",
        schemaIndex = 10
    ) val owner_headimgurl: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11
    ) val group: String = "",
    /**
     * 下个挡位差多少积分
     */
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nextTargetScore",
        schemaIndex = 12
    ) val next_target_score: Long = 0L,
    /**
     * 下个挡位差多少钻石
     */
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nextDiamond",
        schemaIndex = 13
    ) val next_diamond: Long = 0L,
    /**
     * 分数积累后挡位
     */
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "actLevel",
        schemaIndex = 14
    ) val act_level: Long = 0L,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 15
    ) val tier: String = "",
    /**
     * 当前挡位经过的钻石数
     */
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 16
    ) val diamond: Long = 0L,
    /**
     * 累计消耗钻石
     */
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "totalDiamond",
        schemaIndex = 17
    ) val total_diamond: Long = 0L,
    /**
     * 超出当前挡位的积分
     */
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "distanceScore",
        schemaIndex = 18
    ) val distance_score: Long = 0L,
    /**
     * 距离下一挡差距积分
     */
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "reservePoint",
        schemaIndex = 19
    ) val reserve_point: Long = 0L,
    /**
     * 分享次数
     */
    @field:WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shareNum",
        schemaIndex = 20
    ) val share_num: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SimpleRankItemExt, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so no builder exists for this class; callers must build a changed value with
    // copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two instances are equal only if their unknown bytes and all twenty-one fields match. Two
    // messages that differ only in tags this class does not know therefore compare unequal.
    override fun equals(other: Any?): Boolean {
        // A reference to the same object needs no field checks.
        if (other === this) return true
        if (other !is SimpleRankItemExt) return false
        // unknownFields is checked before the declared fields, so a difference in foreign bytes
        // alone is enough to return false.
        if (unknownFields != other.unknownFields) return false
        if (gender != other.gender) return false
        if (in_room != other.in_room) return false
        if (cou != other.cou) return false
        if (room_status != other.room_status) return false
        if (room_mode != other.room_mode) return false
        if (room_type != other.room_type) return false
        if (owner != other.owner) return false
        if (owner_show_id != other.owner_show_id) return false
        if (owner_cou != other.owner_cou) return false
        if (owner_name != other.owner_name) return false
        if (owner_headimgurl != other.owner_headimgurl) return false
        if (group != other.group) return false
        if (next_target_score != other.next_target_score) return false
        if (next_diamond != other.next_diamond) return false
        if (act_level != other.act_level) return false
        if (tier != other.tier) return false
        if (diamond != other.diamond) return false
        if (total_diamond != other.total_diamond) return false
        if (distance_score != other.distance_score) return false
        if (reserve_point != other.reserve_point) return false
        if (share_num != other.share_num) return false
        return true
    }

    // Builds the hash as result * 37 + next field, starting from the unknown bytes' hash and
    // folding in fields in tag order. Int arithmetic wraps on overflow without error. Example: if
    // unknownFields hashed to 1 and gender to 2, the value after the first fold would be 1 * 37 +
    // 2 = 39. The result must stay consistent with equals, so any field added to one must be added
    // to the other.
    override fun hashCode(): Int {
        // super.hashCode is a cache field on the Message base class; caching is valid because
        // every field here is a val and cannot change after construction.
        var result = super.hashCode
        // Zero is treated as "not yet computed", so a message whose real hash happens to be 0 is
        // recomputed on every call, though it still returns the same value.
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + gender.hashCode()
        result = result * 37 + in_room.hashCode()
        result = result * 37 + cou.hashCode()
        result = result * 37 + room_status.hashCode()
        result = result * 37 + room_mode.hashCode()
        result = result * 37 + room_type.hashCode()
        result = result * 37 + owner.hashCode()
        result = result * 37 + owner_show_id.hashCode()
        result = result * 37 + owner_cou.hashCode()
        result = result * 37 + owner_name.hashCode()
        result = result * 37 + owner_headimgurl.hashCode()
        result = result * 37 + group.hashCode()
        result = result * 37 + next_target_score.hashCode()
        result = result * 37 + next_diamond.hashCode()
        result = result * 37 + act_level.hashCode()
        result = result * 37 + tier.hashCode()
        result = result * 37 + diamond.hashCode()
        result = result * 37 + total_diamond.hashCode()
        result = result * 37 + distance_score.hashCode()
        result = result * 37 + reserve_point.hashCode()
        result = result * 37 + share_num.hashCode()
        // Stores the finished value so later calls return at the first check.
        super.hashCode = result
        return result
    }

    // Lists every declared field, defaults included, in tag order; unknownFields is left out of
    // the text. String values pass through sanitize, while booleans and numbers are interpolated
    // as they are.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """gender=${sanitize(gender)}"""
        result += """in_room=$in_room"""
        result += """cou=${sanitize(cou)}"""
        result += """room_status=${sanitize(room_status)}"""
        result += """room_mode=${sanitize(room_mode)}"""
        result += """room_type=${sanitize(room_type)}"""
        result += """owner=${sanitize(owner)}"""
        result += """owner_show_id=${sanitize(owner_show_id)}"""
        result += """owner_cou=${sanitize(owner_cou)}"""
        result += """owner_name=${sanitize(owner_name)}"""
        result += """owner_headimgurl=${sanitize(owner_headimgurl)}"""
        result += """group=${sanitize(group)}"""
        result += """next_target_score=$next_target_score"""
        result += """next_diamond=$next_diamond"""
        result += """act_level=$act_level"""
        result += """tier=${sanitize(tier)}"""
        result += """diamond=$diamond"""
        result += """total_diamond=$total_diamond"""
        result += """distance_score=$distance_score"""
        result += """reserve_point=$reserve_point"""
        result += """share_num=$share_num"""
        // Example: an instance with only share_num = 3 prints as SimpleRankItemExt{gender=...,
        // ..., share_num=3}, with all other fields showing their defaults.
        return result.joinToString(prefix = "SimpleRankItemExt{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so a caller names only the fields to change
    // and the rest carry over. unknownFields carries over too unless given, which is what redact
    // uses to clear only that part.
    fun copy(
        gender: String = this.gender,
        in_room: Boolean = this.in_room,
        cou: String = this.cou,
        room_status: String = this.room_status,
        room_mode: String = this.room_mode,
        room_type: String = this.room_type,
        owner: String = this.owner,
        owner_show_id: String = this.owner_show_id,
        owner_cou: String = this.owner_cou,
        owner_name: String = this.owner_name,
        owner_headimgurl: String = this.owner_headimgurl,
        group: String = this.group,
        next_target_score: Long = this.next_target_score,
        next_diamond: Long = this.next_diamond,
        act_level: Long = this.act_level,
        tier: String = this.tier,
        diamond: Long = this.diamond,
        total_diamond: Long = this.total_diamond,
        distance_score: Long = this.distance_score,
        reserve_point: Long = this.reserve_point,
        share_num: Long = this.share_num,
        unknownFields: ByteString = this.unknownFields
    ): SimpleRankItemExt = SimpleRankItemExt(gender, in_room, cou, room_status, room_mode, room_type, owner, owner_show_id, owner_cou, owner_name, owner_headimgurl, group, next_target_score, next_diamond, act_level, tier, diamond, total_diamond, distance_score, reserve_point, share_num, unknownFields)

    // Holds the single adapter shared by every instance and by the Message base class.
    companion object {
        // Declares the message as length-delimited, proto3, with the given type URL and source
        // .proto path; the null argument leaves no identity value for the message as a whole.
        @JvmField
        val ADAPTER: ProtoAdapter<SimpleRankItemExt> = object : ProtoAdapter<SimpleRankItemExt>(
            FieldEncoding.LENGTH_DELIMITED, 
            SimpleRankItemExt::class, 
            "type.googleapis.com/o2.net.SimpleRankItemExt", 
            Syntax.PROTO_3, 
            null, 
            "api/activity.proto"
        ) {
            // The size must equal exactly the bytes that encode writes, so each condition here
            // mirrors the one in both encode methods. Example: gender = "ab" adds 4 bytes: one for
            // the key of tag 1, one for the length 2 and two for the text. A negative INT64 such
            // as share_num = -1 adds 11 bytes: one key byte plus ten varint bytes.
            override fun encodedSize(value: SimpleRankItemExt): Int {
                // Unknown bytes are counted at their raw length, since they are written back
                // unchanged.
                var size = value.unknownFields.size
                // A field equal to its default adds nothing, matching the skip in encode.
                if (value.gender != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gender)
                // Only true is counted; false is the default and is never written.
                if (value.in_room != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.in_room)
                if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cou)
                if (value.room_status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_status)
                if (value.room_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.room_mode)
                if (value.room_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.room_type)
                if (value.owner != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.owner)
                if (value.owner_show_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.owner_show_id)
                if (value.owner_cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.owner_cou)
                if (value.owner_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.owner_name)
                if (value.owner_headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.owner_headimgurl)
                if (value.group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.group)
                // Zero is skipped; any other value, negative ones included, is counted through the
                // INT64 varint rule.
                if (value.next_target_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.next_target_score)
                if (value.next_diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.next_diamond)
                if (value.act_level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.act_level)
                if (value.tier != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.tier)
                if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.diamond)
                if (value.total_diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(18, value.total_diamond)
                if (value.distance_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(19, value.distance_score)
                if (value.reserve_point != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(20, value.reserve_point)
                if (value.share_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(21, value.share_num)
                return size
            }

            // Writes known fields in ascending tag order, then appends the unknown bytes at the
            // end. Fields holding their default produce no bytes at all, so an all-default
            // instance with no unknown bytes encodes to an empty array.
            override fun encode(writer: ProtoWriter, value: SimpleRankItemExt) {
                if (value.gender != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gender)
                if (value.in_room != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.in_room)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cou)
                if (value.room_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_status)
                if (value.room_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_mode)
                if (value.room_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_type)
                if (value.owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.owner)
                if (value.owner_show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.owner_show_id)
                if (value.owner_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.owner_cou)
                if (value.owner_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.owner_name)
                if (value.owner_headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.owner_headimgurl)
                if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.group)
                if (value.next_target_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.next_target_score)
                if (value.next_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.next_diamond)
                if (value.act_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.act_level)
                if (value.tier != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.tier)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.diamond)
                if (value.total_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.total_diamond)
                if (value.distance_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.distance_score)
                if (value.reserve_point != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.reserve_point)
                if (value.share_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.share_num)
                // Unknown bytes go last, after every known field, exactly as they were read in.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end toward the front, so steps run in
            // the opposite order of the forward encode. Writing unknown bytes first and tag 1 last
            // yields the same byte layout as the forward path: tags ascending, unknown bytes at
            // the end.
            override fun encode(writer: ReverseProtoWriter, value: SimpleRankItemExt) {
                // Written first here so that it lands last in the finished output.
                writer.writeBytes(value.unknownFields)
                if (value.share_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.share_num)
                if (value.reserve_point != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.reserve_point)
                if (value.distance_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.distance_score)
                if (value.total_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.total_diamond)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.diamond)
                if (value.tier != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.tier)
                if (value.act_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.act_level)
                if (value.next_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.next_diamond)
                if (value.next_target_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.next_target_score)
                if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.group)
                if (value.owner_headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.owner_headimgurl)
                if (value.owner_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.owner_name)
                if (value.owner_cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.owner_cou)
                if (value.owner_show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.owner_show_id)
                if (value.owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.owner)
                if (value.room_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_type)
                if (value.room_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_mode)
                if (value.room_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_status)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cou)
                if (value.in_room != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.in_room)
                // Tag 1 is written last so that it ends up first in the output.
                if (value.gender != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gender)
            }

            // Starts each local at its proto3 default, then overwrites it as matching tags are
            // read, so an empty input yields an instance with all defaults and empty
            // unknownFields. forEachTag collects the bytes of every tag not matched by the when
            // branches and returns them as unknownFields. If a tag appears more than once, the
            // later value replaces the earlier one.
            override fun decode(reader: ProtoReader): SimpleRankItemExt {
                var gender: String = ""
                var in_room: Boolean = false
                var cou: String = ""
                var room_status: String = ""
                var room_mode: String = ""
                var room_type: String = ""
                var owner: String = ""
                var owner_show_id: String = ""
                var owner_cou: String = ""
                var owner_name: String = ""
                var owner_headimgurl: String = ""
                var group: String = ""
                var next_target_score: Long = 0L
                var next_diamond: Long = 0L
                var act_level: Long = 0L
                var tier: String = ""
                var diamond: Long = 0L
                var total_diamond: Long = 0L
                var distance_score: Long = 0L
                var reserve_point: Long = 0L
                var share_num: Long = 0L
                // Any tag outside 1 to 21 falls to readUnknownField, which keeps its bytes in the
                // returned value rather than dropping them, so a newer sender's fields survive a
                // decode and re-encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each branch reads with the adapter of that field's declared type; a tag
                        // must map to the same adapter used in encode, or the bytes would be read
                        // as the wrong kind.
                        1 -> gender = ProtoAdapter.STRING.decode(reader)
                        // A boolean present on the wire replaces the false default; an absent tag
                        // leaves it false.
                        2 -> in_room = ProtoAdapter.BOOL.decode(reader)
                        3 -> cou = ProtoAdapter.STRING.decode(reader)
                        4 -> room_status = ProtoAdapter.STRING.decode(reader)
                        5 -> room_mode = ProtoAdapter.STRING.decode(reader)
                        6 -> room_type = ProtoAdapter.STRING.decode(reader)
                        7 -> owner = ProtoAdapter.STRING.decode(reader)
                        8 -> owner_show_id = ProtoAdapter.STRING.decode(reader)
                        9 -> owner_cou = ProtoAdapter.STRING.decode(reader)
                        10 -> owner_name = ProtoAdapter.STRING.decode(reader)
                        11 -> owner_headimgurl = ProtoAdapter.STRING.decode(reader)
                        12 -> group = ProtoAdapter.STRING.decode(reader)
                        // An INT64 value is read as a varint, so negative numbers sent as ten
                        // bytes decode back to the same Long.
                        13 -> next_target_score = ProtoAdapter.INT64.decode(reader)
                        14 -> next_diamond = ProtoAdapter.INT64.decode(reader)
                        15 -> act_level = ProtoAdapter.INT64.decode(reader)
                        16 -> tier = ProtoAdapter.STRING.decode(reader)
                        17 -> diamond = ProtoAdapter.INT64.decode(reader)
                        18 -> total_diamond = ProtoAdapter.INT64.decode(reader)
                        19 -> distance_score = ProtoAdapter.INT64.decode(reader)
                        20 -> reserve_point = ProtoAdapter.INT64.decode(reader)
                        21 -> share_num = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments keep each value with its field regardless of constructor order;
                // unknownFields carries the bytes gathered above.
                return SimpleRankItemExt(
                    gender = gender,
                    in_room = in_room,
                    cou = cou,
                    room_status = room_status,
                    room_mode = room_mode,
                    room_type = room_type,
                    owner = owner,
                    owner_show_id = owner_show_id,
                    owner_cou = owner_cou,
                    owner_name = owner_name,
                    owner_headimgurl = owner_headimgurl,
                    group = group,
                    next_target_score = next_target_score,
                    next_diamond = next_diamond,
                    act_level = act_level,
                    tier = tier,
                    diamond = diamond,
                    total_diamond = total_diamond,
                    distance_score = distance_score,
                    reserve_point = reserve_point,
                    share_num = share_num,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields; all twenty-one declared fields keep their values, because
            // none is handled here as sensitive.
            override fun redact(value: SimpleRankItemExt): SimpleRankItemExt = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Serialization version for the Message class; keeping it fixed leaves the serialized
        // form's version number unchanged as the class changes.
        private const val serialVersionUID: Long = 0L
    }
}
