/*
 * Holds one user record as an immutable proto3 message with 23 scalar fields and an optional
 * nested UserExt, plus the Wire ProtoAdapter that sizes, writes, reads and redacts it. Instances
 * are made through the constructor or copy, since newBuilder only throws. Every path through the
 * companion ADAPTER skips fields at their zero value ("", 0, false, null). On decode, absent
 * fields fall back to those same defaults, so a field that was omitted and a field set to its
 * default read back the same. Unknown tags are kept as raw bytes in unknownFields and written out
 * again. equals and hashCode cover every field plus unknownFields, and the hash is cached in the
 * Message base.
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
 * Every constructor parameter defaults to its proto3 zero value, so SimpleUserInfo() is the empty
 * message: with empty unknownFields its encodedSize is 0 and it encodes to no bytes. Only fields
 * whose names contain an underscore carry a jsonName, for example officeTags for office_tags.
 * schemaIndex follows declaration order from 0 to 23, while the tags run 1 to 23 and then jump to
 * 101 for ext. OMIT_IDENTITY on every field is what lets the adapter leave out zero values.
 */
class SimpleUserInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "officeTags",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val office_tags: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val uid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val nickname: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "showUid",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val show_uid: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "nameCode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val name_code: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val utime: Long = 0L,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val sex: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "avatarCode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val avatar_code: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9
    )
    val constellation: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "passionsTags",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10
    )
    val passions_tags: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "creditPoints",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11
    )
    val credit_points: Int = 0,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "noticeFlag",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12
    )
    val notice_flag: Int = 0,
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13
    )
    val lan: String = "",
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14
    )
    val slan: String = "",
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 15
    )
    val status: Int = 0,
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "lockTime",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 16
    )
    val lock_time: Long = 0L,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 17
    )
    val birthday: String = "",
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 18
    )
    val utype: String = "",
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 19
    )
    val avatar: String = "",
    @field:WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "vipLevel",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 20
    )
    val vip_level: Long = 0L,
    @field:WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 21
    )
    val newbie: Boolean = false,
    @field:WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "intimacyScore",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 22
    )
    val intimacy_score: Long = 0L,
    @field:WireField(
        tag = 101,
        adapter = "com.o2.main.proto.net.UserExt#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 23
    )
    val ext: UserExt? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SimpleUserInfo, Nothing>(ADAPTER, unknownFields) {
    // The builder type parameter is Nothing, so calling this always throws. To change a value, use
    // copy, which builds a new instance.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only when every declared field and the preserved unknown bytes all
    // match.
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit: comparing an instance with itself skips the 25 comparisons
        // below.
        if (other === this) return true
        if (other !is SimpleUserInfo) return false
        // unknownFields is compared first. Two messages whose known fields match but which were
        // decoded from inputs carrying different unrecognised tags are therefore not equal.
        if (unknownFields != other.unknownFields) return false
        if (office_tags != other.office_tags) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (nickname != other.nickname) return false
        if (show_uid != other.show_uid) return false
        if (name_code != other.name_code) return false
        if (utime != other.utime) return false
        if (sex != other.sex) return false
        if (avatar_code != other.avatar_code) return false
        if (constellation != other.constellation) return false
        if (passions_tags != other.passions_tags) return false
        if (credit_points != other.credit_points) return false
        if (notice_flag != other.notice_flag) return false
        if (lan != other.lan) return false
        if (slan != other.slan) return false
        if (status != other.status) return false
        if (lock_time != other.lock_time) return false
        if (birthday != other.birthday) return false
        if (utype != other.utype) return false
        if (avatar != other.avatar) return false
        if (vip_level != other.vip_level) return false
        if (newbie != other.newbie) return false
        if (intimacy_score != other.intimacy_score) return false
        // Kotlin's != on a nullable calls equals and treats two nulls as equal, so two messages
        // without ext still match here.
        if (ext != other.ext) return false
        return true
    }

    // Mixes the same values that equals compares, so equal messages give equal hashes, and stores
    // the result in the Message base.
    override fun hashCode(): Int {
        // super.hashCode starts at 0 and acts as the cache. If the mixed value itself comes out as
        // 0, it is recomputed on every call, with the same result.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Standard multiply-by-37 chaining. Int arithmetic wraps silently on overflow, which
            // is harmless for hashing. Field order matters: swapping two lines changes every hash.
            result = result * 37 + office_tags.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + show_uid.hashCode()
            result = result * 37 + name_code.hashCode()
            // Long.hashCode folds the high and low 32 bits together, so large utime values still
            // affect the hash.
            result = result * 37 + utime.hashCode()
            result = result * 37 + sex.hashCode()
            result = result * 37 + avatar_code.hashCode()
            result = result * 37 + constellation.hashCode()
            result = result * 37 + passions_tags.hashCode()
            result = result * 37 + credit_points.hashCode()
            result = result * 37 + notice_flag.hashCode()
            result = result * 37 + lan.hashCode()
            result = result * 37 + slan.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + lock_time.hashCode()
            result = result * 37 + birthday.hashCode()
            result = result * 37 + utype.hashCode()
            result = result * 37 + avatar.hashCode()
            result = result * 37 + vip_level.hashCode()
            result = result * 37 + newbie.hashCode()
            result = result * 37 + intimacy_score.hashCode()
            // A null ext contributes 0, matching how equals treats two null ext values as equal.
            result = result * 37 + (ext?.hashCode() ?: 0)
            // The cache is only valid because every field is a val. Instances never change after
            // construction.
            super.hashCode = result
        }
        return result
    }

    // Produces "SimpleUserInfo{office_tags=..., uid=..., ...}". Fields at their default are still
    // listed, unlike on the wire, and unknownFields are not shown at all.
    override fun toString(): String {
        val result = mutableListOf<String>()
        // String values go through Wire's sanitize helper before being joined with ", ".
        result += """office_tags=${sanitize(office_tags)}"""
        result += """uid=${sanitize(uid)}"""
        result += """name=${sanitize(name)}"""
        result += """nickname=${sanitize(nickname)}"""
        result += """show_uid=${sanitize(show_uid)}"""
        result += """name_code=${sanitize(name_code)}"""
        // Numeric and boolean fields are interpolated directly, with no sanitize step.
        result += """utime=$utime"""
        result += """sex=${sanitize(sex)}"""
        result += """avatar_code=${sanitize(avatar_code)}"""
        result += """constellation=${sanitize(constellation)}"""
        result += """passions_tags=${sanitize(passions_tags)}"""
        result += """credit_points=$credit_points"""
        result += """notice_flag=$notice_flag"""
        result += """lan=${sanitize(lan)}"""
        result += """slan=${sanitize(slan)}"""
        result += """status=$status"""
        result += """lock_time=$lock_time"""
        result += """birthday=${sanitize(birthday)}"""
        result += """utype=${sanitize(utype)}"""
        result += """avatar=${sanitize(avatar)}"""
        result += """vip_level=$vip_level"""
        result += """newbie=$newbie"""
        result += """intimacy_score=$intimacy_score"""
        // ext is the only field left out when unset. When present, its own toString is nested in
        // the output.
        if (ext != null) result += """ext=$ext"""
        // Example: SimpleUserInfo(uid = "7").toString() starts with "SimpleUserInfo{office_tags="
        // and lists all 23 scalar fields in declaration order, ending with "intimacy_score=0}".
        return result.joinToString(prefix = "SimpleUserInfo{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to this instance's current value, so copy(name = "x") changes only
    // name. It keeps unknownFields too, unless they are passed explicitly. The result is a new
    // object whose hash cache starts empty.
    fun copy(
        office_tags: String = this.office_tags,
        uid: String = this.uid,
        name: String = this.name,
        nickname: String = this.nickname,
        show_uid: String = this.show_uid,
        name_code: String = this.name_code,
        utime: Long = this.utime,
        sex: String = this.sex,
        avatar_code: String = this.avatar_code,
        constellation: String = this.constellation,
        passions_tags: String = this.passions_tags,
        credit_points: Int = this.credit_points,
        notice_flag: Int = this.notice_flag,
        lan: String = this.lan,
        slan: String = this.slan,
        status: Int = this.status,
        lock_time: Long = this.lock_time,
        birthday: String = this.birthday,
        utype: String = this.utype,
        avatar: String = this.avatar,
        vip_level: Long = this.vip_level,
        newbie: Boolean = this.newbie,
        intimacy_score: Long = this.intimacy_score,
        ext: UserExt? = this.ext,
        unknownFields: ByteString = this.unknownFields
    ): SimpleUserInfo = SimpleUserInfo(office_tags, uid, name, nickname, show_uid, name_code,
            utime, sex, avatar_code, constellation, passions_tags, credit_points, notice_flag, lan,
            slan, status, lock_time, birthday, utype, avatar, vip_level, newbie, intimacy_score,
            ext, unknownFields)

    // ADAPTER is handed to the Message constructor, so Message's encode and toByteArray helpers
    // and any containing message all reach these methods through it.
    companion object {
        // @JvmField exposes ADAPTER as a static field, the same ADAPTER member that field
        // annotations reference as "...UserExt#ADAPTER" for ext.
        @JvmField
        val ADAPTER: ProtoAdapter<SimpleUserInfo> = object : ProtoAdapter<SimpleUserInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            SimpleUserInfo::class, 
            "type.googleapis.com/o2.net.SimpleUserInfo", 
            Syntax.PROTO_3, 
            null, 
            "api/user.proto"
        ) {
            // Must count exactly the bytes that encode writes, using the same skip conditions per
            // field, or length prefixes in enclosing messages will be wrong. If one condition
            // changes here, change it in both encode methods too.
            override fun encodedSize(value: SimpleUserInfo): Int {
                // Unknown bytes are re-emitted verbatim, so their raw length is the starting size.
                var size = value.unknownFields.size
                // Example: uid = "abc" adds 5 bytes here: 1 byte for the key (tag 2,
                // length-delimited gives 18), 1 byte for the length 3, and 3 UTF-8 bytes.
                if (value.office_tags != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.office_tags)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname)
                if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.show_uid)
                if (value.name_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.name_code)
                // INT64 is a plain varint, so a negative utime always costs 10 bytes plus the key,
                // while small positive values cost 1 or 2.
                if (value.utime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.utime)
                if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.sex)
                if (value.avatar_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.avatar_code)
                if (value.constellation != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.constellation)
                if (value.passions_tags != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.passions_tags)
                // INT32 negatives are sign-extended to 64 bits on the wire and also take 10 bytes.
                // That is why credit_points, notice_flag and status can still be large when
                // negative.
                if (value.credit_points != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.credit_points)
                if (value.notice_flag != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.notice_flag)
                if (value.lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.lan)
                if (value.slan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.slan)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.status)
                if (value.lock_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.lock_time)
                if (value.birthday != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.birthday)
                if (value.utype != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.utype)
                if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.avatar)
                if (value.vip_level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(21, value.vip_level)
                // Only true is sized: 1 key byte plus 1 value byte.
                if (value.newbie != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(22, value.newbie)
                if (value.intimacy_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(23, value.intimacy_score)
                // Tag 101 needs a 2-byte key, since (101 << 3) | 2 = 810 is above 127. The nested
                // adapter also adds the length prefix for UserExt's own bytes.
                if (value.ext != null) size += UserExt.ADAPTER.encodedSizeWithTag(101, value.ext)
                return size
            }

            // Forward writer: fields go out in ascending tag order with the same zero-value skips
            // as encodedSize, and unknown bytes come last.
            override fun encode(writer: ProtoWriter, value: SimpleUserInfo) {
                if (value.office_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.office_tags)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.show_uid)
                if (value.name_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name_code)
                if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.utime)
                if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sex)
                if (value.avatar_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.avatar_code)
                if (value.constellation != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.constellation)
                if (value.passions_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.passions_tags)
                if (value.credit_points != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.credit_points)
                if (value.notice_flag != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.notice_flag)
                if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.lan)
                if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.slan)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.status)
                if (value.lock_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.lock_time)
                if (value.birthday != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.birthday)
                if (value.utype != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.utype)
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.avatar)
                if (value.vip_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.vip_level)
                if (value.newbie != false) ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.newbie)
                if (value.intimacy_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.intimacy_score)
                if (value.ext != null) UserExt.ADAPTER.encodeWithTag(writer, 101, value.ext)
                // Unknown fields always follow the known ones, so a decoded message that had
                // unknown tags mixed in among known ones is re-encoded in a different byte order
                // with the same content.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite
            // order to the forward encode. The finished bytes come out in the same layout: tag 1
            // first, unknown fields last.
            override fun encode(writer: ReverseProtoWriter, value: SimpleUserInfo) {
                // Written first here because it must end up last in the output, matching the
                // forward encoder.
                writer.writeBytes(value.unknownFields)
                // Writing ext backwards lets its length prefix be written after its content,
                // without sizing UserExt in advance.
                if (value.ext != null) UserExt.ADAPTER.encodeWithTag(writer, 101, value.ext)
                if (value.intimacy_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.intimacy_score)
                if (value.newbie != false) ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.newbie)
                if (value.vip_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.vip_level)
                if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.avatar)
                if (value.utype != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.utype)
                if (value.birthday != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.birthday)
                if (value.lock_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.lock_time)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.status)
                if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.slan)
                if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.lan)
                if (value.notice_flag != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.notice_flag)
                if (value.credit_points != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.credit_points)
                if (value.passions_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.passions_tags)
                if (value.constellation != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.constellation)
                if (value.avatar_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.avatar_code)
                if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sex)
                if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.utime)
                if (value.name_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name_code)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.show_uid)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                // Written last so that tag 1 lands at the front of the output, as in the forward
                // encoder.
                if (value.office_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.office_tags)
            }

            // Starts every field at its default and overwrites it for each tag found, then builds
            // one immutable instance at the end.
            override fun decode(reader: ProtoReader): SimpleUserInfo {
                // These initial values must equal the constructor defaults. Otherwise a message
                // whose fields were skipped for being zero would decode to something else.
                var office_tags: String = ""
                var uid: String = ""
                var name: String = ""
                var nickname: String = ""
                var show_uid: String = ""
                var name_code: String = ""
                var utime: Long = 0L
                var sex: String = ""
                var avatar_code: String = ""
                var constellation: String = ""
                var passions_tags: String = ""
                var credit_points: Int = 0
                var notice_flag: Int = 0
                var lan: String = ""
                var slan: String = ""
                var status: Int = 0
                var lock_time: Long = 0L
                var birthday: String = ""
                var utype: String = ""
                var avatar: String = ""
                var vip_level: Long = 0L
                var newbie: Boolean = false
                var intimacy_score: Long = 0L
                var ext: UserExt? = null
                // forEachTag reads tag after tag until this message's bytes end. It returns the
                // bytes gathered by readUnknownField as a ByteString, or an empty one when every
                // tag is recognised.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each assignment replaces the previous value, so if a tag appears twice
                        // the last value read wins.
                        1 -> office_tags = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> nickname = ProtoAdapter.STRING.decode(reader)
                        5 -> show_uid = ProtoAdapter.STRING.decode(reader)
                        6 -> name_code = ProtoAdapter.STRING.decode(reader)
                        // A varint too wide for the target type is truncated by ProtoAdapter.INT64
                        // or INT32 as those adapters define. Nothing here range-checks it.
                        7 -> utime = ProtoAdapter.INT64.decode(reader)
                        8 -> sex = ProtoAdapter.STRING.decode(reader)
                        9 -> avatar_code = ProtoAdapter.STRING.decode(reader)
                        10 -> constellation = ProtoAdapter.STRING.decode(reader)
                        11 -> passions_tags = ProtoAdapter.STRING.decode(reader)
                        12 -> credit_points = ProtoAdapter.INT32.decode(reader)
                        13 -> notice_flag = ProtoAdapter.INT32.decode(reader)
                        14 -> lan = ProtoAdapter.STRING.decode(reader)
                        15 -> slan = ProtoAdapter.STRING.decode(reader)
                        16 -> status = ProtoAdapter.INT32.decode(reader)
                        17 -> lock_time = ProtoAdapter.INT64.decode(reader)
                        18 -> birthday = ProtoAdapter.STRING.decode(reader)
                        19 -> utype = ProtoAdapter.STRING.decode(reader)
                        20 -> avatar = ProtoAdapter.STRING.decode(reader)
                        21 -> vip_level = ProtoAdapter.INT64.decode(reader)
                        22 -> newbie = ProtoAdapter.BOOL.decode(reader)
                        23 -> intimacy_score = ProtoAdapter.INT64.decode(reader)
                        // Decodes the length-delimited nested UserExt through its own adapter. A
                        // second tag 101 replaces the ext read before it.
                        101 -> ext = UserExt.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // unknownFields holds only tags not matched above. Encoding the result again
                // writes the known fields and then these bytes back out.
                return SimpleUserInfo(
                    office_tags = office_tags,
                    uid = uid,
                    name = name,
                    nickname = nickname,
                    show_uid = show_uid,
                    name_code = name_code,
                    utime = utime,
                    sex = sex,
                    avatar_code = avatar_code,
                    constellation = constellation,
                    passions_tags = passions_tags,
                    credit_points = credit_points,
                    notice_flag = notice_flag,
                    lan = lan,
                    slan = slan,
                    status = status,
                    lock_time = lock_time,
                    birthday = birthday,
                    utype = utype,
                    avatar = avatar,
                    vip_level = vip_level,
                    newbie = newbie,
                    intimacy_score = intimacy_score,
                    ext = ext,
                    unknownFields = unknownFields
                )
            }

            // None of this message's fields are marked redacted, so every scalar value passes
            // through unchanged. Only ext is passed to UserExt's redactor, and the unknown bytes
            // are dropped, since their content cannot be inspected.
            override fun redact(value: SimpleUserInfo): SimpleUserInfo = value.copy(
                ext = value.ext?.let(UserExt.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Declares the serialization version id for Java serialization as 0.
        private const val serialVersionUID: Long = 0L
    }
}
