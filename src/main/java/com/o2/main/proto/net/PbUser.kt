/*
 * Defines the PbUser protobuf message, an immutable value holding a user's ids, profile fields,
 * gender, age, an optional VIP record, a list of passion entries and a following flag, and the
 * Wire ADAPTER that converts it to and from proto3 bytes. The adapter encodes with either a
 * forward or a reverse writer and writes the same fields in mirrored order. decode starts every
 * field at its proto3 default and overwrites it as tags arrive. redact, equals, hashCode, toString
 * and copy cover every field, plus the unknown bytes carried in unknownFields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.WireField.Label.REPEATED
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Every constructor field except passions_tags uses OMIT_IDENTITY, so its default ("" , 0,
 * UNDEFINE or null) is never written to the wire and is what decode yields when the tag is absent;
 * unknownFields holds bytes for tags this class does not recognise and is re-emitted on encode.
 */
class PbUser constructor(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        schemaIndex = 0
    )
    val uid: String = "",
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        jsonName = "showUid",
        schemaIndex = 1
    )
    val show_uid: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        schemaIndex = 2
    )
    val nickname: String = "",
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        schemaIndex = 3
    )
    val headimgurl: String = "",
    @WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.PbUserGender#ADAPTER",
        label = OMIT_IDENTITY,
        schemaIndex = 4
    )
    val sex: PbUserGender = PbUserGender.UNDEFINE,
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = OMIT_IDENTITY,
        schemaIndex = 5
    )
    val age: Int = 0,
    @WireField(
        tag = 7,
        adapter = "com.o2.main.proto.net.PbVipInfo#ADAPTER",
        label = OMIT_IDENTITY,
        jsonName = "vipInfo",
        schemaIndex = 6
    )
    val vip_info: PbVipInfo? = null,
    passions_tags: List<PbPassion> = emptyList(),
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = OMIT_IDENTITY,
        jsonName = "isFollowing",
        schemaIndex = 8
    )
    val is_following: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUser, Nothing>(ADAPTER, unknownFields) {
    // Tag 8 is declared here on a body property rather than in the constructor, so the stored list
    // is whatever immutableCopyOf returns for the constructor argument; decode passes its own
    // mutable list through this path.
    @WireField(
        tag = 8,
        adapter = "com.o2.main.proto.net.PbPassion#ADAPTER",
        label = REPEATED,
        jsonName = "passionsTags",
        schemaIndex = 7
    )
    // The string "passions_tags" is the field name handed to immutableCopyOf alongside the list.
    val passions_tags: List<PbPassion> = immutableCopyOf("passions_tags", passions_tags)

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    // Always throws and is marked as an ERROR-level deprecation, so Kotlin callers cannot compile
    // a call to it; use copy to derive a changed instance.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields takes part in equality, so two users with identical known fields but different
    // unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbUser) return false
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (show_uid != other.show_uid) return false
        if (nickname != other.nickname) return false
        if (headimgurl != other.headimgurl) return false
        if (sex != other.sex) return false
        if (age != other.age) return false
        if (vip_info != other.vip_info) return false
        if (passions_tags != other.passions_tags) return false
        if (is_following != other.is_following) return false
        return true
    }

    // hashCode is a cached field inherited from Message, with 0 meaning "not yet computed"; the
    // hash folds each field in with a multiplier of 37, and if the combined value happens to be 0
    // it is recomputed on every call.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + show_uid.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + headimgurl.hashCode()
            result = result * 37 + sex.hashCode()
            result = result * 37 + age.hashCode()
            result = result * 37 + (vip_info?.hashCode() ?: 0)
            result = result * 37 + passions_tags.hashCode()
            result = result * 37 + is_following.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields go through sanitize and vip_info or passions_tags are skipped when null or
    // empty, but empty strings and zero ints are still printed, for example "PbUser{uid=,
    // show_uid=, nickname=, headimgurl=, sex=UNDEFINE, age=0, is_following=0}" for a default
    // instance.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uid=${sanitize(uid)}"""
        result += """show_uid=${sanitize(show_uid)}"""
        result += """nickname=${sanitize(nickname)}"""
        result += """headimgurl=${sanitize(headimgurl)}"""
        result += """sex=$sex"""
        result += """age=$age"""
        if (vip_info != null) result += """vip_info=$vip_info"""
        if (passions_tags.isNotEmpty()) result += """passions_tags=$passions_tags"""
        result += """is_following=$is_following"""
        return result.joinToString(prefix = "PbUser{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, including unknownFields, so copy keeps
    // unrecognised bytes unless they are overridden; the new list is passed through the
    // constructor again.
    fun copy(
        uid: String = this.uid,
        show_uid: String = this.show_uid,
        nickname: String = this.nickname,
        headimgurl: String = this.headimgurl,
        sex: PbUserGender = this.sex,
        age: Int = this.age,
        vip_info: PbVipInfo? = this.vip_info,
        passions_tags: List<PbPassion> = this.passions_tags,
        is_following: Int = this.is_following,
        unknownFields: ByteString = this.unknownFields
    ): PbUser = PbUser(
        uid, show_uid, nickname, headimgurl, sex, age, vip_info, passions_tags,
        is_following, unknownFields
    )

    companion object {
        // Exposed as a static Java field; the type URL and "api/pb_user.proto" identify the
        // schema, and LENGTH_DELIMITED is the wire type used when a PbUser is nested in another
        // message.
        @JvmField
        val ADAPTER: ProtoAdapter<PbUser> = object : ProtoAdapter<PbUser>(
            FieldEncoding.LENGTH_DELIMITED,
            PbUser::class,
            "type.googleapis.com/o2.net.PbUser",
            PROTO_3,
            null,
            "api/pb_user.proto"
        ) {
            // Must skip exactly the same default-valued fields that encode skips, or the reserved
            // length prefix would not match the bytes written; for example uid "ab" adds 1 tag
            // byte, 1 length byte and 2 data bytes, giving 4.
            override fun encodedSize(value: PbUser): Int {
                var size = value.unknownFields.size
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
                if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    2,
                    value.show_uid
                )
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    3,
                    value.nickname
                )
                if (value.headimgurl != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimgurl)
                if (value.sex != PbUserGender.UNDEFINE) size +=
                    PbUserGender.ADAPTER.encodedSizeWithTag(5, value.sex)
                if (value.age != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.age)
                if (value.vip_info != null) size +=
                    PbVipInfo.ADAPTER.encodedSizeWithTag(7, value.vip_info)
                // No guard is needed here: an empty list sizes to 0 and writes nothing.
                size += PbPassion.ADAPTER.asRepeated().encodedSizeWithTag(8, value.passions_tags)
                if (value.is_following != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(9, value.is_following)
                return size
            }

            // Writes the known fields in ascending tag order and then appends the unknown bytes at
            // the end.
            override fun encode(writer: ProtoWriter, value: PbUser) {
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(
                    writer, 2,
                    value.show_uid
                )
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(
                    writer, 3,
                    value.nickname
                )
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(
                    writer, 4,
                    value.headimgurl
                )
                if (value.sex != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(
                    writer,
                    5, value.sex
                )
                if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.age)
                if (value.vip_info != null) PbVipInfo.ADAPTER.encodeWithTag(writer, 7, value.vip_info)
                PbPassion.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.passions_tags)
                if (value.is_following != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer, 9,
                    value.is_following
                )
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds its output from the end backwards, so it writes
            // unknownFields first and then tags 9 down to 1, giving the same byte layout as the
            // forward encode; keep both methods in step when adding a field.
            override fun encode(writer: ReverseProtoWriter, value: PbUser) {
                writer.writeBytes(value.unknownFields)
                if (value.is_following != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer, 9,
                    value.is_following
                )
                PbPassion.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.passions_tags)
                if (value.vip_info != null) PbVipInfo.ADAPTER.encodeWithTag(writer, 7, value.vip_info)
                if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.age)
                if (value.sex != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(
                    writer, 5,
                    value.sex
                )
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(
                    writer, 4,
                    value.headimgurl
                )
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(
                    writer, 3,
                    value.nickname
                )
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(
                    writer, 2,
                    value.show_uid
                )
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
            }

            // Locals start at the proto3 defaults, so any tag missing from the input leaves its
            // default; a scalar tag that repeats keeps the last value read, while tag 8 appends
            // one element per occurrence.
            override fun decode(reader: ProtoReader): PbUser {
                var uid = ""
                var show_uid = ""
                var nickname = ""
                var headimgurl = ""
                var sex = PbUserGender.UNDEFINE
                var age = 0
                var vip_info: PbVipInfo? = null
                val passions_tags = mutableListOf<PbPassion>()
                var is_following = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uid = ProtoAdapter.STRING.decode(reader)
                        2 -> show_uid = ProtoAdapter.STRING.decode(reader)
                        3 -> nickname = ProtoAdapter.STRING.decode(reader)
                        4 -> headimgurl = ProtoAdapter.STRING.decode(reader)
                        // An enum number that PbUserGender does not define is stored as a VARINT
                        // unknown field, so it survives re-encoding, while sex keeps its previous
                        // value.
                        5 -> try {
                            sex = PbUserGender.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> age = ProtoAdapter.INT32.decode(reader)
                        // A later tag 7 replaces any VIP record read earlier rather than combining
                        // with it.
                        7 -> vip_info = PbVipInfo.ADAPTER.decode(reader)
                        8 -> passions_tags.add(PbPassion.ADAPTER.decode(reader))
                        9 -> is_following = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbUser(
                    uid = uid,
                    show_uid = show_uid,
                    nickname = nickname,
                    headimgurl = headimgurl,
                    sex = sex,
                    age = age,
                    vip_info = vip_info,
                    passions_tags = passions_tags,
                    is_following = is_following,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts the nested VIP record and each passion entry
            // through their own adapters; uid, nickname and the other scalar fields are returned
            // unchanged.
            override fun redact(value: PbUser): PbUser = value.copy(
                vip_info = value.vip_info?.let(PbVipInfo.ADAPTER::redact),
                passions_tags = value.passions_tags.redactElements(PbPassion.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at 0 for Java serialization of the message class.
        private const val serialVersionUID: Long = 0L
    }
}
