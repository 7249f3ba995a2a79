/*
 * An immutable proto3 message describing one user in a room, paired with the Wire ProtoAdapter
 * that sizes, writes, reads and redacts it. Decoding starts from local defaults, fills them tag by
 * tag, keeps unrecognised tags as raw bytes in unknownFields, and then builds the message through
 * the constructor. Encoding skips every string, int or boolean that holds its default and every
 * null sub-message, so those values are absent from the bytes and come back as defaults on decode.
 * equals, hashCode, toString, copy and each adapter method all walk the same field list, so a new
 * field must be added to every one of them.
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
 * Each constructor default (empty string, 0, false, null) matches the condition the adapter uses
 * to omit that field. Because of this, a freshly constructed instance encodes to only its
 * unknownFields bytes. medals and unknownFields are plain parameters here; medals becomes a
 * property in the class body, and unknownFields is handed to Message.
 */
class RoomUserInfo(

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val uid: String = "",

    @field:WireField(adapter = "com.o2.main.proto.net.PbUserIdentity#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val identity: PbUserIdentity? = null,

    @field:WireField(adapter = "com.o2.main.proto.net.PbHeadwearInfo#ADAPTER", jsonName = "headwearInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
    val headwear_info: PbHeadwearInfo? = null,

    medals: List<PbMedal> = emptyList(),

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 5)
    val position: Int = 0,

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "isLock", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5, tag = 6)
    val is_lock: Boolean = false,

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6, tag = 7)
    val headimgurl: String = "",

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7, tag = 8)
    val nickname: String = "",

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8, tag = 9)
    val gender: Int = 0,

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "isMic", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9, tag = 10)
    val is_mic: Boolean = false,

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "isMuteMic", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10, tag = 11)
    val is_mute_mic: Boolean = false,

    @field:WireField(adapter = "com.o2.main.proto.net.PbCpMicInfo#ADAPTER", jsonName = "cpMicInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11, tag = 12)
    val cp_mic_info: PbCpMicInfo? = null,

    @field:WireField(adapter = "com.o2.main.proto.net.CharmCalcInfo#ADAPTER", jsonName = "charmCalcInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 12, tag = 13)
    val charm_calc_info: CharmCalcInfo? = null,

    @field:WireField(adapter = "com.o2.main.proto.net.PbProfileCard#ADAPTER", jsonName = "profileCard", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 13, tag = 14)
    val profile_card: PbProfileCard? = null,

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 14, tag = 15)
    val age: Int = 0,

    @field:WireField(adapter = "com.o2.main.proto.net.PbRoomFansInfo#ADAPTER", jsonName = "fansInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 15, tag = 16)
    val fans_info: PbRoomFansInfo? = null,

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "premiumIcon", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 16, tag = 17)
    val premium_icon: String = "",

    @field:WireField(adapter = "com.o2.main.proto.net.PbMysteriousIdentity#ADAPTER", jsonName = "mysteriousIdentity", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 17, tag = 22)
    val mysterious_identity: PbMysteriousIdentity? = null,

    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomUserInfo, Nothing>(ADAPTER, unknownFields) {

    // medals is stored through immutableCopyOf rather than as the caller passed it. The "medals"
    // label identifies the field in any error that helper raises. Decode relies on this, because
    // it passes in the mutable list it built while reading.
    @field:WireField(adapter = "com.o2.main.proto.net.PbMedal#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 3, tag = 4)
    val medals: List<PbMedal> = immutableCopyOf("medals", medals)

    // The return type Nothing means this call can only throw AssertionError. New or changed
    // instances come from the constructor or from copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Checks unknownFields first, then every declared field in tag order, and returns false at the
    // first difference. Two values that differ only in an unrecognised tag are therefore unequal.
    // Nested messages compare through their own equals, and medals compares by list equality, so
    // element order matters.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is RoomUserInfo) return false

        if (unknownFields != other.unknownFields) {
            return false
        }

        if (uid != other.uid) {
            return false
        }

        if (identity != other.identity) {
            return false
        }

        if (headwear_info != other.headwear_info) {
            return false
        }

        if (medals != other.medals) {
            return false
        }

        if (position != other.position) {
            return false
        }

        if (is_lock != other.is_lock) {
            return false
        }

        if (headimgurl != other.headimgurl) {
            return false
        }

        if (nickname != other.nickname) {
            return false
        }

        if (gender != other.gender) {
            return false
        }

        if (is_mic != other.is_mic) {
            return false
        }

        if (is_mute_mic != other.is_mute_mic) {
            return false
        }

        if (cp_mic_info != other.cp_mic_info) {
            return false
        }

        if (charm_calc_info != other.charm_calc_info) {
            return false
        }

        if (profile_card != other.profile_card) {
            return false
        }

        if (age != other.age) {
            return false
        }

        if (fans_info != other.fans_info) {
            return false
        }

        if (premium_icon != other.premium_icon) {
            return false
        }

        if (mysterious_identity != other.mysterious_identity) {
            return false
        }

        return true
    }

    // Starts from the hash of unknownFields and folds in each field in tag order as result * 37 +
    // fieldHash, using 0 for a null sub-message. For example, a running value of 5 and a field
    // hash of 2 give 5 * 37 + 2 = 187. Int overflow simply wraps around.
    override fun hashCode(): Int {
        // The result is cached in the hashCode field inherited from Message.
        var result = hashCode
        // Zero doubles as the "not computed yet" marker. A message whose hash really works out to
        // 0 is recomputed on every call, which gives the same answer but costs time.
        if (result != 0) {
            return result
        }

        result = unknownFields.hashCode()

        result = result * 37 + uid.hashCode()

        result = result * 37 + (identity?.hashCode() ?: 0)

        result = result * 37 + (headwear_info?.hashCode() ?: 0)

        // A list hash depends on element order and on each PbMedal's own hash, which matches the
        // ordered comparison in equals.
        result = result * 37 + medals.hashCode()

        result = result * 37 + position.hashCode()

        result = result * 37 + is_lock.hashCode()

        result = result * 37 + headimgurl.hashCode()

        result = result * 37 + nickname.hashCode()

        result = result * 37 + gender.hashCode()

        result = result * 37 + is_mic.hashCode()

        result = result * 37 + is_mute_mic.hashCode()

        result = result * 37 + (cp_mic_info?.hashCode() ?: 0)

        result = result * 37 + (charm_calc_info?.hashCode() ?: 0)

        result = result * 37 + (profile_card?.hashCode() ?: 0)

        result = result * 37 + age.hashCode()

        result = result * 37 + (fans_info?.hashCode() ?: 0)

        result = result * 37 + premium_icon.hashCode()

        result = result * 37 + (mysterious_identity?.hashCode() ?: 0)

        // Every property is a val, so the stored value stays valid for the life of this instance.
        hashCode = result
        return result
    }

    // Strings pass through sanitize before printing. Null sub-messages and an empty medals list
    // are left out, but ints and booleans are printed even at their defaults. For example, a
    // default instance prints position=0 and is_lock=false, but no identity entry.
    override fun toString(): String = mutableListOf<String>().apply {

        add("uid=${sanitize(uid)}")

        identity?.let { add("identity=${it}") }

        headwear_info?.let { add("headwear_info=${it}") }

        if (medals.isNotEmpty()) add("medals=${medals}")

        add("position=${position}")

        add("is_lock=${is_lock}")

        add("headimgurl=${sanitize(headimgurl)}")

        add("nickname=${sanitize(nickname)}")

        add("gender=${gender}")

        add("is_mic=${is_mic}")

        add("is_mute_mic=${is_mute_mic}")

        cp_mic_info?.let { add("cp_mic_info=${it}") }

        charm_calc_info?.let { add("charm_calc_info=${it}") }

        profile_card?.let { add("profile_card=${it}") }

        add("age=${age}")

        fans_info?.let { add("fans_info=${it}") }

        add("premium_icon=${sanitize(premium_icon)}")

        mysterious_identity?.let { add("mysterious_identity=${it}") }
    }.joinToString(prefix = "RoomUserInfo{", separator = ", ", postfix = "}")

    // Any argument left out keeps the current value, including unknownFields. The result is built
    // through the primary constructor, so a replacement medals list goes through immutableCopyOf
    // again. redact uses this method to swap in the redacted sub-messages.
    fun copy(
        uid: String = this.uid,
        identity: PbUserIdentity? = this.identity,
        headwear_info: PbHeadwearInfo? = this.headwear_info,
        medals: List<PbMedal> = this.medals,
        position: Int = this.position,
        is_lock: Boolean = this.is_lock,
        headimgurl: String = this.headimgurl,
        nickname: String = this.nickname,
        gender: Int = this.gender,
        is_mic: Boolean = this.is_mic,
        is_mute_mic: Boolean = this.is_mute_mic,
        cp_mic_info: PbCpMicInfo? = this.cp_mic_info,
        charm_calc_info: CharmCalcInfo? = this.charm_calc_info,
        profile_card: PbProfileCard? = this.profile_card,
        age: Int = this.age,
        fans_info: PbRoomFansInfo? = this.fans_info,
        premium_icon: String = this.premium_icon,
        mysterious_identity: PbMysteriousIdentity? = this.mysterious_identity,
        unknownFields: ByteString = this.unknownFields,
    ): RoomUserInfo = RoomUserInfo(uid, identity, headwear_info, medals, position, is_lock, headimgurl, nickname,
        gender, is_mic, is_mute_mic, cp_mic_info, charm_calc_info, profile_card, age, fans_info, premium_icon,
        mysterious_identity, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // The adapter uses LENGTH_DELIMITED encoding because the message is written as a
        // length-prefixed blob wherever it is nested. The type URL string and "api/room.proto"
        // name it for the runtime. Passing this same object to the Message superclass ties
        // instance encoding to the methods below.
        @JvmField
        val ADAPTER: ProtoAdapter<RoomUserInfo> = object : ProtoAdapter<RoomUserInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            RoomUserInfo::class,
            "type.googleapis.com/o2.net.RoomUserInfo",
            Syntax.PROTO_3,
            null,
            "api/room.proto"
        ) {
            // Returns the exact byte count that either encode method will produce, so its skip
            // conditions must match theirs line for line. A mismatch would make outer length
            // prefixes wrong. For example, uid "ab" costs 1 key byte, 1 length byte and 2 data
            // bytes, for 4 in total.
            override fun encodedSize(value: RoomUserInfo): Int {
                var size = value.unknownFields.size
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
                if (value.identity != null) size += PbUserIdentity.ADAPTER.encodedSizeWithTag(2, value.identity)
                if (value.headwear_info != null) size += PbHeadwearInfo.ADAPTER.encodedSizeWithTag(3, value.headwear_info)
                // A repeated field adds a key and a length for each medal, and adds nothing at all
                // when the list is empty.
                size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(4, value.medals)
                if (value.position != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.position)
                if (value.is_lock != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_lock)
                if (value.headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.headimgurl)
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.nickname)
                if (value.gender != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.gender)
                if (value.is_mic != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_mic)
                if (value.is_mute_mic != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_mute_mic)
                if (value.cp_mic_info != null) size += PbCpMicInfo.ADAPTER.encodedSizeWithTag(12, value.cp_mic_info)
                if (value.charm_calc_info != null) size += CharmCalcInfo.ADAPTER.encodedSizeWithTag(13, value.charm_calc_info)
                if (value.profile_card != null) size += PbProfileCard.ADAPTER.encodedSizeWithTag(14, value.profile_card)
                if (value.age != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.age)
                if (value.fans_info != null) size += PbRoomFansInfo.ADAPTER.encodedSizeWithTag(16, value.fans_info)
                if (value.premium_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.premium_icon)
                // Tag 22 is above 15, so its key, (22 << 3) | 2 = 178, takes two varint bytes
                // instead of one.
                if (value.mysterious_identity != null) size += PbMysteriousIdentity.ADAPTER.encodedSizeWithTag(22, value.mysterious_identity)
                return size
            }

            // Writes the known fields in ascending tag order and appends the preserved unknown
            // bytes at the end. Decode and re-encode therefore keep unrecognised data, though it
            // ends up after the known fields.
            override fun encode(writer: ProtoWriter, value: RoomUserInfo) {
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
                if (value.identity != null) PbUserIdentity.ADAPTER.encodeWithTag(writer, 2, value.identity)
                if (value.headwear_info != null) PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 3, value.headwear_info)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.medals)
                if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.position)
                if (value.is_lock != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_lock)
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.headimgurl)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.nickname)
                if (value.gender != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.gender)
                if (value.is_mic != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_mic)
                if (value.is_mute_mic != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_mute_mic)
                if (value.cp_mic_info != null) PbCpMicInfo.ADAPTER.encodeWithTag(writer, 12, value.cp_mic_info)
                if (value.charm_calc_info != null) CharmCalcInfo.ADAPTER.encodeWithTag(writer, 13, value.charm_calc_info)
                if (value.profile_card != null) PbProfileCard.ADAPTER.encodeWithTag(writer, 14, value.profile_card)
                if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.age)
                if (value.fans_info != null) PbRoomFansInfo.ADAPTER.encodeWithTag(writer, 16, value.fans_info)
                if (value.premium_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.premium_icon)
                if (value.mysterious_identity != null) PbMysteriousIdentity.ADAPTER.encodeWithTag(writer, 22, value.mysterious_identity)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end backwards, so everything is written
            // here in descending tag order with unknownFields first. The output bytes then match
            // the forward encode exactly. Any change to the field order must be mirrored in both
            // methods.
            override fun encode(writer: ReverseProtoWriter, value: RoomUserInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.mysterious_identity != null) PbMysteriousIdentity.ADAPTER.encodeWithTag(writer, 22, value.mysterious_identity)
                if (value.premium_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.premium_icon)
                if (value.fans_info != null) PbRoomFansInfo.ADAPTER.encodeWithTag(writer, 16, value.fans_info)
                if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.age)
                if (value.profile_card != null) PbProfileCard.ADAPTER.encodeWithTag(writer, 14, value.profile_card)
                if (value.charm_calc_info != null) CharmCalcInfo.ADAPTER.encodeWithTag(writer, 13, value.charm_calc_info)
                if (value.cp_mic_info != null) PbCpMicInfo.ADAPTER.encodeWithTag(writer, 12, value.cp_mic_info)
                if (value.is_mute_mic != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_mute_mic)
                if (value.is_mic != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_mic)
                if (value.gender != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.gender)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.nickname)
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.headimgurl)
                if (value.is_lock != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_lock)
                if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.position)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.medals)
                if (value.headwear_info != null) PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 3, value.headwear_info)
                if (value.identity != null) PbUserIdentity.ADAPTER.encodeWithTag(writer, 2, value.identity)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
            }

            // Each local variable starts at the same default the constructor uses, so a tag
            // missing from the input decodes to the value the encoder would have skipped.
            override fun decode(reader: ProtoReader): RoomUserInfo {
                var uid: String = ""
                var identity: PbUserIdentity? = null
                var headwear_info: PbHeadwearInfo? = null
                val medals = mutableListOf<PbMedal>()
                var position: Int = 0
                var is_lock: Boolean = false
                var headimgurl: String = ""
                var nickname: String = ""
                var gender: Int = 0
                var is_mic: Boolean = false
                var is_mute_mic: Boolean = false
                var cp_mic_info: PbCpMicInfo? = null
                var charm_calc_info: CharmCalcInfo? = null
                var profile_card: PbProfileCard? = null
                var age: Int = 0
                var fans_info: PbRoomFansInfo? = null
                var premium_icon: String = ""
                var mysterious_identity: PbMysteriousIdentity? = null
                // forEachTag runs the block once for each field in the stream and returns the
                // bytes that were collected for tags not matched below. If a singular tag appears
                // more than once, the later value replaces the earlier one, including for
                // sub-messages. Tags 18 to 21 fall through to readUnknownField like any other
                // unlisted tag.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uid = ProtoAdapter.STRING.decode(reader)
                        2 -> identity = PbUserIdentity.ADAPTER.decode(reader)
                        3 -> headwear_info = PbHeadwearInfo.ADAPTER.decode(reader)
                        // Each occurrence of tag 4 appends one decoded PbMedal, so wire order
                        // becomes list order.
                        4 -> medals.add(PbMedal.ADAPTER.decode(reader))
                        5 -> position = ProtoAdapter.INT32.decode(reader)
                        6 -> is_lock = ProtoAdapter.BOOL.decode(reader)
                        7 -> headimgurl = ProtoAdapter.STRING.decode(reader)
                        8 -> nickname = ProtoAdapter.STRING.decode(reader)
                        9 -> gender = ProtoAdapter.INT32.decode(reader)
                        10 -> is_mic = ProtoAdapter.BOOL.decode(reader)
                        11 -> is_mute_mic = ProtoAdapter.BOOL.decode(reader)
                        12 -> cp_mic_info = PbCpMicInfo.ADAPTER.decode(reader)
                        13 -> charm_calc_info = CharmCalcInfo.ADAPTER.decode(reader)
                        14 -> profile_card = PbProfileCard.ADAPTER.decode(reader)
                        15 -> age = ProtoAdapter.INT32.decode(reader)
                        16 -> fans_info = PbRoomFansInfo.ADAPTER.decode(reader)
                        17 -> premium_icon = ProtoAdapter.STRING.decode(reader)
                        22 -> mysterious_identity = PbMysteriousIdentity.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable medals list goes into the constructor, where immutableCopyOf handles
                // it. The captured unknownFields travel with the message so that a later encode
                // writes them back out.
                return RoomUserInfo(
                    uid = uid,
                    identity = identity,
                    headwear_info = headwear_info,
                    medals = medals,
                    position = position,
                    is_lock = is_lock,
                    headimgurl = headimgurl,
                    nickname = nickname,
                    gender = gender,
                    is_mic = is_mic,
                    is_mute_mic = is_mute_mic,
                    cp_mic_info = cp_mic_info,
                    charm_calc_info = charm_calc_info,
                    profile_card = profile_card,
                    age = age,
                    fans_info = fans_info,
                    premium_icon = premium_icon,
                    mysterious_identity = mysterious_identity,
                    unknownFields = unknownFields
                )
            }

            // Recursively redacts each non-null sub-message and each medal through its own
            // adapter, and drops unknownFields entirely. The uid, headimgurl, nickname,
            // premium_icon and the int and boolean fields are copied unchanged, since this method
            // passes nothing new for them to copy.
            override fun redact(value: RoomUserInfo): RoomUserInfo = value.copy(
                identity = value.identity?.let(PbUserIdentity.ADAPTER::redact),
                headwear_info = value.headwear_info?.let(PbHeadwearInfo.ADAPTER::redact),
                medals = value.medals.redactElements(PbMedal.ADAPTER),
                cp_mic_info = value.cp_mic_info?.let(PbCpMicInfo.ADAPTER::redact),
                charm_calc_info = value.charm_calc_info?.let(CharmCalcInfo.ADAPTER::redact),
                profile_card = value.profile_card?.let(PbProfileCard.ADAPTER::redact),
                fans_info = value.fans_info?.let(PbRoomFansInfo.ADAPTER::redact),
                mysterious_identity = value.mysterious_identity?.let(PbMysteriousIdentity.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
