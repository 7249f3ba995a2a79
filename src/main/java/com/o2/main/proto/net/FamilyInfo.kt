/*
 * Holds a record of 21 scalar fields (numbers and strings) and converts it to and from the
 * protobuf binary format through the Wire library. The companion ADAPTER does all wire work:
 * encodedSize and the two encode methods write only fields that differ from their zero or empty
 * default, and decode rebuilds an instance from tags. Bytes under tags the adapter does not know
 * are kept in unknownFields, so decoding and re-encoding preserves them. equals, hashCode and
 * toString cover every field by hand, and copy is the only way to get a changed instance, since
 * newBuilder always throws.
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
 * Immutable message whose constructor defaults equal the proto3 defaults (0, 0L or ""), so a field
 * left out of the wire bytes and a field never set look the same. Tags run 1 to 17 and then jump
 * to 20 to 23; tags 18 and 19 are not fields here, so bytes under them land in unknownFields. Each
 * jsonName gives the camel-case key used for JSON, while the Kotlin names keep underscores.
 */
class FamilyInfo(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val id: Long = 0L,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "familyId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val family_id: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "familyName",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val family_name: String = "",
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val cover: String = "",
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val announcement: String = "",
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "maxMember",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val max_member: Int = 0,
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "currMember",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val curr_member: Int = 0,
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val rank: Int = 0,
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "mostPopular",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val most_popular: Int = 0,
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val owner: String = "",
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    val status: Int = 0,
    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11,
    )
    val culture: String = "",
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12,
    )
    val level: Int = 0,
    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13,
    )
    val exp: Long = 0L,
    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "toTop",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14,
    )
    val to_top: Int = 0,
    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 15,
    )
    val room_id: String = "",
    @WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "editTime",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 16,
    )
    val edit_time: Long = 0L,
    @WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "auditTime",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 17,
    )
    val audit_time: Long = 0L,
    @WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 18,
    )
    val cou: String = "",
    @WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 19,
    )
    val ext: String = "",
    @WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "showId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 20,
    )
    val show_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyInfo, Nothing>(ADAPTER, unknownFields) {
    // Holds the serialization version and the adapter that every Message instance receives through
    // the constructor.
    companion object {
        /**
         * Fixed version id for Java serialization of Message instances; changing it makes earlier
         * serialized forms fail to load.
         */
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<FamilyInfo> = object : ProtoAdapter<FamilyInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            FamilyInfo::class,
            "type.googleapis.com/o2.net.FamilyInfo",
            Syntax.PROTO_3,
            null,
            "api/family.proto"
        ) {
            // Must add up exactly what encode writes, because writers size length prefixes from
            // it. Each field skipped by encode is skipped here too.
            override fun encodedSize(value: FamilyInfo): Int {
                // Unknown fields are written back as raw bytes, so their byte count is added
                // unchanged.
                var size = value.unknownFields.size
                // Example: id = 300 costs 1 key byte (tag 1, varint type) plus 2 varint bytes, so
                // 3 bytes. Negative INT32 or INT64 values take 10 varint bytes each.
                if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
                // Example: family_id = "abc" costs 1 key byte, 1 length byte and 3 UTF-8 bytes, so
                // 5 bytes.
                if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.family_id)
                if (value.family_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.family_name)
                if (value.cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.cover)
                if (value.announcement != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.announcement)
                if (value.max_member != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.max_member)
                if (value.curr_member != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.curr_member)
                if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.rank)
                if (value.most_popular != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.most_popular)
                if (value.owner != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.owner)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.status)
                if (value.culture != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.culture)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.level)
                if (value.exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.exp)
                if (value.to_top != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.to_top)
                // From tag 16 upward the key (tag shifted left by 3 plus the wire type) is 128 or
                // more, so the key alone takes 2 bytes, against 1 byte for tags 1 to 15.
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.room_id)
                if (value.edit_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.edit_time)
                // The tag jumps from 17 to 20; the number must match decode and the reverse
                // encoder, or values would be read into the wrong field or kept as unknown.
                if (value.audit_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(20, value.audit_time)
                if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.cou)
                if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.ext)
                if (value.show_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.show_id)
                return size
            }

            // Forward encoder: writes fields in ascending tag order and skips any default value
            // (OMIT_IDENTITY), so an all-default instance with no unknown fields encodes to zero
            // bytes.
            override fun encode(writer: ProtoWriter, value: FamilyInfo) {
                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
                if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.family_name)
                if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover)
                if (value.announcement != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.announcement)
                if (value.max_member != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_member)
                if (value.curr_member != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.curr_member)
                if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.rank)
                if (value.most_popular != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.most_popular)
                if (value.owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.owner)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.status)
                if (value.culture != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.culture)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.level)
                if (value.exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.exp)
                if (value.to_top != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.to_top)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.room_id)
                if (value.edit_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.edit_time)
                if (value.audit_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.audit_time)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.cou)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.ext)
                if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.show_id)
                // Unknown fields go last, after every known field, in the same raw form they were
                // read.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end toward the front. Every step here
            // therefore mirrors the forward encode in opposite order, and the bytes that result
            // come out in the same order as the forward path. New fields must be added to both
            // encoders, at mirrored positions.
            override fun encode(writer: ReverseProtoWriter, value: FamilyInfo) {
                // Written first because in reverse writing this puts the unknown bytes at the very
                // end of the output, as in the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.show_id)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.ext)
                if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.cou)
                if (value.audit_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.audit_time)
                if (value.edit_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.edit_time)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.room_id)
                if (value.to_top != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.to_top)
                if (value.exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.exp)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.level)
                if (value.culture != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.culture)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.status)
                if (value.owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.owner)
                if (value.most_popular != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.most_popular)
                if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.rank)
                if (value.curr_member != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.curr_member)
                if (value.max_member != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_member)
                if (value.announcement != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.announcement)
                if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover)
                if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.family_name)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
                // Tag 1 is written last here, so it ends up first in the output.
                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
            }

            // Reads key and value pairs until the message ends and then calls the constructor
            // once. Fields missing from the input keep the defaults set below. If a tag shows up
            // more than once, the last value read wins, because each branch simply assigns.
            override fun decode(reader: ProtoReader): FamilyInfo {
                // These starting values match the constructor defaults, so a field omitted by
                // encode decodes back to the same value, and an encode then decode round trip
                // gives an equal object.
                var id: Long = 0
                var family_id: String = ""
                var family_name: String = ""
                var cover: String = ""
                var announcement: String = ""
                var max_member: Int = 0
                var curr_member: Int = 0
                var rank: Int = 0
                var most_popular: Int = 0
                var owner: String = ""
                var status: Int = 0
                var culture: String = ""
                var level: Int = 0
                var exp: Long = 0
                var to_top: Int = 0
                var room_id: String = ""
                var edit_time: Long = 0
                var audit_time: Long = 0
                var cou: String = ""
                var ext: String = ""
                var show_id: String = ""
                // The token marks where this message starts; it must be handed to
                // endMessageAndGetUnknownFields below to close the same message and collect the
                // bytes skipped on the way.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 when the bytes of this message run out, which ends the
                    // loop.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A value with more bits than the target type is narrowed by the adapter
                        // and does not raise an error.
                        1 -> id = ProtoAdapter.INT64.decode(reader)
                        2 -> family_id = ProtoAdapter.STRING.decode(reader)
                        3 -> family_name = ProtoAdapter.STRING.decode(reader)
                        4 -> cover = ProtoAdapter.STRING.decode(reader)
                        5 -> announcement = ProtoAdapter.STRING.decode(reader)
                        6 -> max_member = ProtoAdapter.INT32.decode(reader)
                        7 -> curr_member = ProtoAdapter.INT32.decode(reader)
                        8 -> rank = ProtoAdapter.INT32.decode(reader)
                        9 -> most_popular = ProtoAdapter.INT32.decode(reader)
                        10 -> owner = ProtoAdapter.STRING.decode(reader)
                        11 -> status = ProtoAdapter.INT32.decode(reader)
                        12 -> culture = ProtoAdapter.STRING.decode(reader)
                        13 -> level = ProtoAdapter.INT32.decode(reader)
                        14 -> exp = ProtoAdapter.INT64.decode(reader)
                        15 -> to_top = ProtoAdapter.INT32.decode(reader)
                        16 -> room_id = ProtoAdapter.STRING.decode(reader)
                        17 -> edit_time = ProtoAdapter.INT64.decode(reader)
                        // Tags 18 and 19 have no branch here, so they fall to the else branch with
                        // any other unknown tag.
                        20 -> audit_time = ProtoAdapter.INT64.decode(reader)
                        21 -> cou = ProtoAdapter.STRING.decode(reader)
                        22 -> ext = ProtoAdapter.STRING.decode(reader)
                        23 -> show_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Collects every field that readUnknownField buffered (tags 18 and 19, or any tag
                // beyond 23) as raw bytes, so a later encode writes them back.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                // Named arguments keep each decoded value tied to its field whatever order the
                // constructor parameters take.
                return FamilyInfo(
                    id = id,
                    family_id = family_id,
                    family_name = family_name,
                    cover = cover,
                    announcement = announcement,
                    max_member = max_member,
                    curr_member = curr_member,
                    rank = rank,
                    most_popular = most_popular,
                    owner = owner,
                    status = status,
                    culture = culture,
                    level = level,
                    exp = exp,
                    to_top = to_top,
                    room_id = room_id,
                    edit_time = edit_time,
                    audit_time = audit_time,
                    cou = cou,
                    ext = ext,
                    show_id = show_id,
                    unknownFields = unknownFields
                )
            }

            // No field carries a redaction mark, so redacting keeps every known field and only
            // drops the unknown bytes.
            override fun redact(value: FamilyInfo): FamilyInfo = value.copy(unknownFields = ByteString.EMPTY)
        }
    }

    // No builder exists: the builder type is Nothing, and this call always throws AssertionError.
    // Use copy with named arguments to get a changed instance.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin",
    )

    // Two instances are equal only if unknownFields and all 21 fields match. The check for the
    // same reference returns at once, and the comparison stops at the first field that differs.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyInfo) return false
        // Raw unknown bytes take part in equality, so two messages with the same known fields but
        // different extra bytes under unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (family_id != other.family_id) return false
        if (family_name != other.family_name) return false
        if (cover != other.cover) return false
        if (announcement != other.announcement) return false
        if (max_member != other.max_member) return false
        if (curr_member != other.curr_member) return false
        if (rank != other.rank) return false
        if (most_popular != other.most_popular) return false
        if (owner != other.owner) return false
        if (status != other.status) return false
        if (culture != other.culture) return false
        if (level != other.level) return false
        if (exp != other.exp) return false
        if (to_top != other.to_top) return false
        if (room_id != other.room_id) return false
        if (edit_time != other.edit_time) return false
        if (audit_time != other.audit_time) return false
        if (cou != other.cou) return false
        if (ext != other.ext) return false
        if (show_id != other.show_id) return false
        return true
    }

    // The hash is cached in the hashCode field of the Message base class, and 0 means not yet
    // computed. A value that truly works out to 0 is computed again on each call, which gives the
    // same result.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next hash, with Int overflow wrapping
            // around. Long fields add their hash, which folds the upper 32 bits into the lower
            // ones. Field order changes the result, so keep it in step with the field list.
            result = result * 37 + id.hashCode()
            result = result * 37 + family_id.hashCode()
            result = result * 37 + family_name.hashCode()
            result = result * 37 + cover.hashCode()
            result = result * 37 + announcement.hashCode()
            result = result * 37 + max_member.hashCode()
            result = result * 37 + curr_member.hashCode()
            result = result * 37 + rank.hashCode()
            result = result * 37 + most_popular.hashCode()
            result = result * 37 + owner.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + culture.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + exp.hashCode()
            result = result * 37 + to_top.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + edit_time.hashCode()
            result = result * 37 + audit_time.hashCode()
            result = result * 37 + cou.hashCode()
            result = result * 37 + ext.hashCode()
            result = result * 37 + show_id.hashCode()
            // Storing the cached value is safe only because all fields are immutable; nothing can
            // change after the first computation.
            super.hashCode = result
        }
        return result
    }

    // Prints every known field, defaults included, in a form such as FamilyInfo{id=0, family_id=,
    // ...}. The unknown fields are not printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=$id"
        // Only the string fields go through sanitize; numbers are printed as they are.
        result += """family_id=${sanitize(family_id)}"""
        result += """family_name=${sanitize(family_name)}"""
        result += """cover=${sanitize(cover)}"""
        result += """announcement=${sanitize(announcement)}"""
        result += "max_member=$max_member"
        result += "curr_member=$curr_member"
        result += "rank=$rank"
        result += "most_popular=$most_popular"
        result += """owner=${sanitize(owner)}"""
        result += "status=$status"
        result += """culture=${sanitize(culture)}"""
        result += "level=$level"
        result += "exp=$exp"
        result += "to_top=$to_top"
        result += """room_id=${sanitize(room_id)}"""
        result += "edit_time=$edit_time"
        result += "audit_time=$audit_time"
        result += """cou=${sanitize(cou)}"""
        result += """ext=${sanitize(ext)}"""
        result += """show_id=${sanitize(show_id)}"""
        // Entries are joined with ", " inside "FamilyInfo{" and "}", in declaration order and not
        // in tag order.
        return result.joinToString(prefix = "FamilyInfo{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so a call names only the fields to change.
    // unknownFields carries over too unless it is replaced, as redact does. The positional
    // constructor call below depends on the parameter order of the class.
    fun copy(
        id: Long = this.id,
        family_id: String = this.family_id,
        family_name: String = this.family_name,
        cover: String = this.cover,
        announcement: String = this.announcement,
        max_member: Int = this.max_member,
        curr_member: Int = this.curr_member,
        rank: Int = this.rank,
        most_popular: Int = this.most_popular,
        owner: String = this.owner,
        status: Int = this.status,
        culture: String = this.culture,
        level: Int = this.level,
        exp: Long = this.exp,
        to_top: Int = this.to_top,
        room_id: String = this.room_id,
        edit_time: Long = this.edit_time,
        audit_time: Long = this.audit_time,
        cou: String = this.cou,
        ext: String = this.ext,
        show_id: String = this.show_id,
        unknownFields: ByteString = this.unknownFields,
    ): FamilyInfo = FamilyInfo(
        id, family_id, family_name, cover, announcement, max_member, curr_member, rank, most_popular, owner,
        status, culture, level, exp, to_top, room_id, edit_time, audit_time, cou, ext, show_id, unknownFields
    )
}
